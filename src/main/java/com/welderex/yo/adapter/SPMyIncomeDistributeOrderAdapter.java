/*
 * Shows a list of distribution income records in a RecyclerView, one row per SPDistributeList
 * entry, with title, settlement label, order number, time and a signed, colored amount. The
 * adapter holds a reference to the caller's list, which updateBrowData swaps before redrawing
 * every row. OrderViewHolder caches the row's text views, so binding only sets their text and
 * color.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.distribute.SPDistributeList;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder gets the base ViewHolder type and must
 * cast it.
 */
public class SPMyIncomeDistributeOrderAdapter extends
          RecyclerView.Adapter {

      private Context mContext;

      private LayoutInflater mInflater;


      private List<SPDistributeList> distributeLists;

      public SPMyIncomeDistributeOrderAdapter(Context mContext , List<SPDistributeList> distributeLists) {
          this.mContext = mContext;
          this.distributeLists = distributeLists;
          mInflater = LayoutInflater.from(mContext);
      }

      /**
       * A null list is ignored and the rows already shown stay; otherwise the given list is kept
       * as is and all rows are rebound.
       */
      public void updateBrowData(List<SPDistributeList> distributeLists){
          if(distributeLists == null)
              return;
          this.distributeLists = distributeLists;
          notifyDataSetChanged();
      }



      @Override
      public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
          View view = mInflater.inflate(R.layout.my_income_distribution_order_item, viewGroup, false);
         return new OrderViewHolder(view);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
         // The cast holds because onCreateViewHolder returns only OrderViewHolder instances.
         OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
         SPDistributeList distributeList = distributeLists.get(position);
         orderViewHolder.orderTitle.setText(distributeList.getContent());
         // Rows whose js is not 1 get an empty string, which clears any label left over from a
         // recycled row.
         orderViewHolder.orderStatus.setText(distributeList.getJs() == 1? "待结算" :"");
         orderViewHolder.orderSn.setText("订单：" + distributeList.getOrder_sn());
         orderViewHolder.orderTime.setText(distributeList.getCreate_time());
         // A return_status of 1 puts a minus sign in front of the amount, and any other value puts
         // a plus sign, e.g. money "12.50" with return_status 1 shows "-12.50".
         orderViewHolder.orderMoney.setText((distributeList.getReturn_status() == 1?"-":"+")+distributeList.getMoney());
         // Uses the same test as the sign: grey font for return_status 1, light red otherwise.
         orderViewHolder.orderMoney.setTextColor(mContext.getResources().getColor(distributeList.getReturn_status()==1?R.color.color_font_666:R.color.light_red_color));
      }

      @Override
      public int getItemCount() {
          // The constructor accepts a null list, so this check keeps the count at zero until data
          // arrives.
          if(distributeLists == null)
              return 0;
          return distributeLists.size();
      }

      class OrderViewHolder extends RecyclerView.ViewHolder {
          TextView orderTitle ,orderStatus , orderSn, orderTime, orderMoney;
          public OrderViewHolder(View view) {
              super(view);
              orderTitle = view.findViewById(R.id.my_income_order_title_txt);
              orderStatus = view.findViewById(R.id.my_income_order_status_txt);
              orderMoney = view.findViewById(R.id.my_income_order_money_txt);
              orderTime = view.findViewById(R.id.my_income_order_time_txt);
              orderSn = view.findViewById(R.id.my_income_order_sn_txt);
          }
      }
}
