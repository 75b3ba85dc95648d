/*
 * Shows a single-choice list in a centred, full-width dialog as soon as it is constructed, and
 * reports the tapped index to a registered DataDialogLister. The constructor stores the title and
 * items, builds an inner Dialog with the DialogStyle theme, then calls init(). init() inflates the
 * layout, fills the list, sizes the window and shows that inner dialog. Showing and dismissing go
 * through the inner field, not through this object.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welderex.yo.R;
import com.welderex.yo.utils.SPCommonUtils;

public class ListDataDialog extends Dialog {

    /**
     * Inner dialog that is actually shown and dismissed; it is created before init() runs, because
     * init() sets its content and window.
     */
    private Dialog dialog;
    private DataDialogLister mLister;

    private String title;
    private String[] data;



    /**
     * 自定义构造函数
     * @param context
     */
    public ListDataDialog(@NonNull Context context, String title, String[] data) {
        super(context);
        this.title = title;
        this.data = data;

        dialog = new Dialog(context,R.style.DialogStyle);
        //加载对话框布局
        init(context);
    }


    /**
     初始化对话框点击事件及布局
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.data_list_dialog_layout, null);
        TextView textTitle = view.findViewById(R.id.dialog_title);
        ListView listView = view.findViewById(R.id.dialog_data);
        // Lists of more than four items get a fixed 200dp height so the list scrolls inside it,
        // while four or fewer keep the layout's own height; data must be non-null here.
        if(data.length > 4){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SPCommonUtils.dip2px(context,200f));
            listView.setLayoutParams(layoutParams);
        }

        textTitle.setText(title);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dialog_data_item,data);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so setDataDialogLister still works after
                // construction; with no listener a tap neither reports nor dismisses.
                if (mLister != null){
                    mLister.chooseItem(position);
                    dialog.dismiss();
                }
            }
        });


        //将布局设置给Dialog
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centre vertically and stretch across the full screen width.
        lp.gravity = (Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.horizontalMargin = 0; // 水平间距
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void setDataDialogLister(DataDialogLister lister){
        this.mLister = lister;
    }




    public interface DataDialogLister{

        void chooseItem(int position);


    }

}
