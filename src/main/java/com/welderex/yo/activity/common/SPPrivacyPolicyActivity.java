/*
 * Shows the app's privacy policy as fixed, formatted text. onCreate sets the title bar, inflates
 * the layout and binds the single TextView through ButterKnife, then hands off to the base class's
 * init(). initData fills that view with the policy text parsed from HTML markup, and the activity
 * keeps no other state and handles no events.
 */
package com.welderex.yo.activity.common;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderex.yo.R;

public class SPPrivacyPolicyActivity extends SPBaseActivity {
    /**
     * ButterKnife.bind fills this from the view with id text_tv in the inflated layout. It stays
     * null until then, so any code that reads it must run after the bind call in onCreate.
     */
    @BindView(R.id.text_tv)
    TextView textTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setCustomerTitle(true, true, "隐私权政策");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spprivacy_policy);
        // Binding has to follow setContentView, because ButterKnife looks the TextView up in the
        // layout that call inflates; in the reverse order the lookup would find no view.
        ButterKnife.bind(this);
        // This is called last, once textTv is bound, because initData dereferences that field.
        super.init();
    }

    /**
     * The page is read-only text, so there are no listeners or extra subviews to set up here.
     */
    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initData() {
        // Html.fromHtml turns the markup into styled text. Each <br> becomes a line break, so
        // <br><br> leaves a blank line between sections, and each <b> heading is shown in bold.
        // The string is a constant, so every call shows the same text.
        textTv.setText(Html.fromHtml("本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权协议的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权协议另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权协议。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权协议全部内容。本隐私权协议属于本应用服务使用协议不可分割的一部分。<br><br>" +
                "<b>1. 适用范围</b><br><br>" +
                "(a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；<br>" +
                "(b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；<br>" +
                "(c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。<br>" +
                "您了解并同意，以下信息不适用本隐私权协议：<br>" +
                "(a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；<br>" +
                "(b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；<br>" +
                "(c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。<br><br>" +
                "<b>2. 信息使用</b><br><br>" +
                "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。<br>" +
                "(b) 本应用亦不允许任何第三方将从本应用平台获取的您的个人信息以任何手段编辑、出售或者无偿传播。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。<br>" +
                "(c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。<br><br>" +
                "<b>3. 信息披露</b><br><br>" +
                "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：<br>" +
                "(a) 经您事先同意，向第三方披露；<br>" +
                "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；<br>" +
                "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；<br>" +
                "(d) 如您出现违反中华人民共和国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；<br>" +
                "(e) 如您是合法的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；<br>" +
                "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。<br>" +
                "(g) 其它本应用根据法律、法规或者网站协议认为合适的披露。<br><br>" +
                "<b>4. 信息存储和交换</b><br><br>" +
                "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。<br><br>" +
                "<b>5. Cookie的使用</b><br><br>" +
                "(a) 在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies ，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。<br>" +
                "(b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。<br>" +
                "(c) 通过本应用所设cookies所取得的有关信息，将适用本协议。<br><br>" +
                "<b>6. 信息安全</b><br><br>" +
                "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。<br><br>" +
                "<b>7.本隐私协议的更改</b><br><br>" +
                "(a)如果决定更改隐私协议，我们会在本协议中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。<br>" +
                "(b)本公司保留随时修改本协议的权利，因此请经常查看。如对本协议作出重大更改，本公司会通过网站通知的形式告知。<br>" +
                "请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。"));
    }
}
