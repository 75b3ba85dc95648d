/*
 * Wires an SPStoreAboutActivity to its layout. The constructor uses the Finder to look up each
 * required view in source, stores typed references in the activity's fields, and attaches
 * debouncing click listeners that all forward to the activity's onButtonClick. Each view that gets
 * a listener is also kept in a private field, so unbind can later detach the listener and clear
 * every reference. Bind once per instance; unbind may run only once after that.
 */
package com.welderex.yo.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPStoreAboutActivity_ViewBinding<T extends SPStoreAboutActivity>
    implements Unbinder
{

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners. Three of them,
     * the service online, shop code and seller tel rows, have no matching field on the activity.
     */
    private View collect1BtnView;
    private View collect2BtnView;
    private View hotTxtvView;
    private View newTxtvView;
    private View serviceOnlineRlView;
    private View sellerTelRlView;
    private View shopCodeRlView;
    private View storeCountView;
    /**
     * The activity being bound. It becomes null once unbind has run, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Each required lookup throws if the id is absent from source, and the typed lookups throw if
     * the view is not the expected class. The quoted description names the field or method in that
     * error message.
     */
    public SPStoreAboutActivity_ViewBinding(final T target, Finder finder, Object source)
    {
        this.target = target;
        target.aboutScrollv = finder.findRequiredViewAsType(source, R.id.about_scrollv, "field 'aboutScrollv'", ScrollView.class);
        target.logoImgv = finder.findRequiredViewAsType(source, R.id.store_logo_imgv, "field 'logoImgv'", ImageView.class);
        target.storeNameTxtv = finder.findRequiredViewAsType(source, R.id.store_name_txtv, "field 'storeNameTxtv'", TextView.class);
        target.sellerNameTxtv = finder.findRequiredViewAsType(source, R.id.seller_name_txtv, "field 'sellerNameTxtv'", TextView.class);
        // Click-bound views are first found untyped, so the same View can be cast into the target
        // field and also kept locally for listener removal. The single local view variable is
        // reused for each of them.
        View view = finder.findRequiredView(source, R.id.collect1_btn, "field 'collect1Btn' and method 'onButtonClick'");
        target.collect1Btn = finder.castView(view, R.id.collect1_btn, "field 'collect1Btn'", Button.class);
        collect1BtnView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                // All eight clickable views forward here with themselves as v, so onButtonClick
                // must tell its sources apart from v alone.
                target.onButtonClick(v);
            }

        });
        view = finder.findRequiredView(source, R.id.collect2_btn, "field 'collect2Btn' and method 'onButtonClick'");
        target.collect2Btn = finder.castView(view, R.id.collect2_btn, "field 'collect2Btn'", Button.class);
        collect2BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        target.sellerCountTxtv = finder.findRequiredViewAsType(source, R.id.seller_count_txtv, "field 'sellerCountTxtv'", TextView.class);
        target.sellerTel = finder.findRequiredViewAsType(source, R.id.seller_tel, "field 'sellerTel'", TextView.class);
        // The field is named storeCount but is bound to the store_count_txtv TextView. Unlike
        // seller_count_txtv, it also receives clicks.
        view = finder.findRequiredView(source, R.id.store_count_txtv, "field 'storeCount' and method 'onButtonClick'");
        target.storeCount = finder.castView(view, R.id.store_count_txtv, "field 'storeCount'", TextView.class);
        storeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        view = finder.findRequiredView(source, R.id.new_txtv, "field 'newTxtv' and method 'onButtonClick'");
        target.newTxtv = finder.castView(view, R.id.new_txtv, "field 'newTxtv'", TextView.class);
        newTxtvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        view = finder.findRequiredView(source, R.id.hot_txtv, "field 'hotTxtv' and method 'onButtonClick'");
        target.hotTxtv = finder.castView(view, R.id.hot_txtv, "field 'hotTxtv'", TextView.class);
        hotTxtvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        // These are display-only views: they get a typed lookup and no listener, so unbind only
        // has to null these fields.
        target.locationTxtv = finder.findRequiredViewAsType(source, R.id.value_location_txtv, "field 'locationTxtv'", TextView.class);
        target.timeTxtv = finder.findRequiredViewAsType(source, R.id.value_time_txtv, "field 'timeTxtv'", TextView.class);
        target.companyName = finder.findRequiredViewAsType(source, R.id.company_name_txt, "field 'companyName'", TextView.class);
        target.desccreditTxt = finder.findRequiredViewAsType(source, R.id.desccredit_txt, "field 'desccreditTxt'", TextView.class);
        target.imageView2 = finder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.servicecreditTxt = finder.findRequiredViewAsType(source, R.id.servicecredit_txt, "field 'servicecreditTxt'", TextView.class);
        target.imageView3 = finder.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.deliverycreditTxt = finder.findRequiredViewAsType(source, R.id.deliverycredit_txt, "field 'deliverycreditTxt'", TextView.class);
        target.imageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        // These three rows are wired for clicks only. The description mentions no field because
        // the activity keeps no reference to them; they live here only in the private View fields.
        view = finder.findRequiredView(source, R.id.service_online_rl, "method 'onButtonClick'");
        serviceOnlineRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        view = finder.findRequiredView(source, R.id.shop_code_rl, "method 'onButtonClick'");
        shopCodeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
        view = finder.findRequiredView(source, R.id.seller_tel_rl, "method 'onButtonClick'");
        sellerTelRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onButtonClick(v);
            }

        });
    }

    /**
     * Releases the activity's view references and detaches all eight listeners. Each listener
     * captures target, so removing them keeps the views and the activity from holding each other
     * after teardown.
     */
    @Override
    public void unbind()
    {
        T t = target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (t == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // The activity's fields are cleared first. Any later read of them in the activity
            // returns null.
            t.aboutScrollv = null;
            t.logoImgv = null;
            t.storeNameTxtv = null;
            t.sellerNameTxtv = null;
            t.collect1Btn = null;
            t.collect2Btn = null;
            t.sellerCountTxtv = null;
            t.sellerTel = null;
            t.storeCount = null;
            t.newTxtv = null;
            t.hotTxtv = null;
            t.locationTxtv = null;
            t.timeTxtv = null;
            t.companyName = null;
            t.desccreditTxt = null;
            t.imageView2 = null;
            t.servicecreditTxt = null;
            t.imageView3 = null;
            t.deliverycreditTxt = null;
            t.imageView4 = null;
            // Each listener is removed before its view reference is dropped. The anonymous
            // listener holds target, so the view would otherwise keep the activity reachable.
            collect1BtnView.setOnClickListener(null);
            collect1BtnView = null;
            collect2BtnView.setOnClickListener(null);
            collect2BtnView = null;
            storeCountView.setOnClickListener(null);
            storeCountView = null;
            newTxtvView.setOnClickListener(null);
            newTxtvView = null;
            hotTxtvView.setOnClickListener(null);
            hotTxtvView = null;
            serviceOnlineRlView.setOnClickListener(null);
            serviceOnlineRlView = null;
            shopCodeRlView.setOnClickListener(null);
            shopCodeRlView = null;
            sellerTelRlView.setOnClickListener(null);
            sellerTelRlView = null;
            // Clearing target last is what triggers the double-unbind check above on any later
            // call.
            target = null;
            return;
        }
    }
}
