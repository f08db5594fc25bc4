/*
 * Shows one order's details to the current courier. initView reads the order and a backStatus
 * value from the launching intent's extras, initListener binds the views and fills them from the
 * order, and initData attaches route, call and back listeners that take this activity. The back
 * key depends on backStatus: 2 returns to MainActivity, 1 or 3 closes this screen, and any other
 * value leaves the screen open while still consuming the key.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b_2;
import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.CircleImageWithTextView;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;
import zenlador.express.model.Order;

/**
 * 
 * 订单详细页面
 * 
 */
public class OrderDetailActivity extends ManagedActivity {

    private CircleImageWithTextView avatarView;
    private TextView nameText;
    private TextView quantityText;
    private TextView timeText;
    private TextView priceText;
    private TextView contactText;
    private TextView statusText;
    private RelativeLayout rootLayout;
    private LinearLayout actionLayout;
    private TextView phoneText;
    int backStatus;
    Order order = null;
    private Courier user;
    private String  detailTag="detail";

    @Override
    public void initView() {
        user = ((SystemApplication) getApplication()).getCurrentUser();
        if (user == null) {
            DialogUtils.showReloginDialog(this,
                    "账号信息异常，请重新登录");
        } else {
            // The extras must hold a Serializable "order"; a missing "backStatus" reads as 0, so
            // the back key does nothing except consume the event.
            Bundle bundle = getIntent().getExtras();
            order = (Order) bundle.getSerializable("order");
            backStatus = bundle.getInt("backStatus");
        }
    }

    @Override
    public void initListener() {
        avatarView = (CircleImageWithTextView) findViewById(R.id.detailIcon);
        rootLayout = (RelativeLayout) findViewById(R.id.detailMain);
        priceText = (TextView) findViewById(R.id.detailPrice);
        contactText = (TextView) findViewById(R.id.detailContact);
        nameText = (TextView) findViewById(R.id.detailContactName);
        statusText = (TextView) findViewById(R.id.detailType);
        timeText = (TextView) findViewById(R.id.detailOrderTime);
        quantityText = (TextView) findViewById(R.id.detailQuantity);
        phoneText = (TextView) findViewById(R.id.detailPhone);
        actionLayout = (LinearLayout) findViewById(R.id.detailActionLayout);
        // user and order are null when initView found no user: only the relogin dialog shows.
        if (user == null) {
            return;
        }
        // The avatar image comes from the courier's company, and its title and colour follow the
        // order status.
        avatarView.setImage(AppUtils.loadBankLogo(getApplicationContext(), user.getCompany()));
        avatarView.setTitle(AppUtils.lookupName(order.getStatus()));
        avatarView.setTitleColor(AppUtils.lookupStatusColor(order.getStatus()));
        nameText.setText(order.getUserName());
        priceText.setText(String.valueOf(order.getFee()));//显示价格
        // orderTime must hold a date and a time separated by a space; with no space, dateAndTime[1] is out
        // of range.
        String[] dateAndTime = order.getOrderTime().split(" ");// 0:date 1:time
        // The date keeps the default colour, and the time follows two non-breaking spaces in
        // colour 35A6E1; Html.fromHtml treats the newline as ordinary whitespace.
        timeText.setText(Html.fromHtml(dateAndTime[0] + "<font color=#35A6E1>&nbsp;&nbsp;\n"
                + dateAndTime[1] + "</font> "));
        // The address and address detail are joined with two spaces, and the destination goes into
        // the status view.
        quantityText.setText(order.getAddress() + "  " +order.getAddressDetail());
        statusText.setText(order.getDestination());
        // An empty or null trackingNo shows the "not confirmed" text.
        if (order.getTrackingNo() != null
                && !order.getTrackingNo().equals("")) {
            phoneText.setText(order.getTrackingNo());
        } else {
            phoneText.setText("用户尚未确认！");
        }
    }

    @Override
    public void initData() {
        actionLayout.setOnClickListener(new RouteClickListener(this));
        contactText.setOnClickListener(new CallClickListener(this));
        rootLayout.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backStatus == 2) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the task,
                // including this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (backStatus == 1
                    || backStatus == 3) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
