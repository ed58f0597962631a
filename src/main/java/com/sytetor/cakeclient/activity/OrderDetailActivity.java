/*
 * Shows one order's details and reloads them from the server each time the screen resumes.
 * initData reads order_id and builds OrderDetailModel and OrderOptionModel. onResume calls
 * loadOrder, which hands an OrderDetailListener to the detail model. showOptions, showCakes and
 * showProcesses clear their containers before adding views, so repeated loads do not stack rows.
 * Option buttons map numeric indexes through OrderOptionModel and keep the option code as their
 * tag.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.entity.OrderProcess;
import com.sytetor.cakeclient.model.OrderDetailModel;
import com.sytetor.cakeclient.model.OrderOptionModel;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

import java.util.List;

public class OrderDetailActivity extends TitleBarActivity implements View.OnClickListener {
    TextView orderNumText, stateText, priceText, nameText, phoneText, addrText;
    TextView shopNameText, deliveryWayText, timeText, timeRequireText, storeText;
    TextView totalText;
    TextView cutText;
    RelativeLayout infoLayout;

    private TableLayout productTable;
    private TableLayout processTable;
    private LinearLayout shopLayout;
    private LinearLayout optionLayout;

    private OrderDetailModel detailModel;
    /**
     * Maps option indexes to option codes and display names for showOptions.
     */
    OrderOptionModel optionModel;

    @Override
    void setLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    void bindViews() {
        // Views are looked up once here and reused by the show methods.
        orderNumText = (TextView) findViewById(R.id.textOrderNum);
        stateText = (TextView) findViewById(R.id.textState);
        priceText = (TextView) findViewById(R.id.textPrice);
        nameText = (TextView) findViewById(R.id.textName);
        phoneText = (TextView) findViewById(R.id.textPhone);
        addrText = (TextView) findViewById(R.id.textAddr);
        shopNameText = (TextView) findViewById(R.id.textShopName);
        deliveryWayText = (TextView) findViewById(R.id.textPeisongWay);
        timeText = (TextView) findViewById(R.id.textTime);
        storeText = (TextView) findViewById(R.id.textStore);
        timeRequireText = (TextView) findViewById(R.id.textTimeRequire);
        infoLayout = (RelativeLayout) findViewById(R.id.relativeInfo);
        totalText = (TextView) findViewById(R.id.textTotalPrice);
        cutText = (TextView) findViewById(R.id.textCut);
        productTable = (TableLayout) findViewById(R.id.tableProduct);
        processTable = (TableLayout) findViewById(R.id.tableProcess);
        shopLayout = (LinearLayout) findViewById(R.id.linearShop);
        optionLayout = (LinearLayout) findViewById(R.id.linearOption);
    }

    @Override
    void bindListeners() {

        // Only the shop row gets a click listener. onClick dispatches on its id.
        shopLayout.setOnClickListener(this);
    }

    @Override
    void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // These models must exist before onResume, because loadOrder uses detailModel.
        detailModel = new OrderDetailModel(context);
        optionModel = new OrderOptionModel(context);
        setTitleText("订单详情");
    }

    /**
     * Rebuilds the row of action buttons from a list of numeric option indexes.
     */
    void showOptions(List<String> indexes) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);

        int presetWidth = DensityUtils.dip2px(context, 80);
        int presetHeight = DensityUtils.dip2px(context, 34);

        // Old buttons are removed first, so each call shows only the current options.
        optionLayout.removeAllViews();
        if (indexes == null || indexes.size() <= 0) {
            // no options to show
        } else {
            for (String index : indexes) {
                int optionIndex = 0;
                // Entries that are not integers are skipped.
                try {
                    optionIndex = Integer.parseInt(index);
                    System.out.println("index ---------> " + optionIndex);
                } catch (Exception e) {
                    continue;
                }
                String option = optionModel.getOption(optionIndex);
                // An empty option code means the index has no action, so no button is made.
                if ("".equals(option))
                    continue;
                Button optionButton = new Button(context);
                optionButton.setText("" + optionModel.getOptionName(option));
                optionButton.setTextSize(12.5f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(presetWidth, presetHeight, 1);
                params.setMargins(5, 5, 5, 5);
                optionButton.setLayoutParams(params);
                // The tag keeps the option code on the button, and the button is handed to the
                // click listener together with this activity.
                optionButton.setTag(option);
                // Codes "16", "17" and "18" become filled buttons with white text, appended at the
                // end. Any other code gets a plain text button inserted at the front, so plain
                // buttons stay left of filled ones.
                if (!option.equals("18") && !option.equals("16") && !option.equals("17")) {
                    optionButton.setBackgroundDrawable(null);
                    optionButton.setTextColor(AppUtils.getColor(R.color.textcolor_black1));
                    optionLayout.addView(optionButton, 0);
                } else {
                    optionButton.setBackgroundResource(R.drawable.login_bg);
                    optionButton.setTextColor(AppUtils.getColor(R.color.textcolor_white));
                    optionLayout.addView(optionButton);
                }

                optionButton.setOnClickListener(new OrderDetailOptionClickListener(this, optionButton));
            }
            // Blank buttons pad the row to four slots. The count is four minus the number of
            // indexes given, skipped ones included, and no blank is added at four or more. For
            // example, indexes "1" and "16" give [1, 16], and two blanks inserted at the front
            // give [blank, blank, 1, 16].
            int blankDistance = 4 - indexes.size();
            for (int i = 0; i < blankDistance; i++) {
                Button blankButton = new Button(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(presetWidth, presetHeight, 1);
                params.setMargins(5, 5, 5, 5);
                blankButton.setLayoutParams(params);
                blankButton.setBackgroundDrawable(null);
                optionLayout.addView(blankButton, 0);
            }
        }

    }

    /**
     * Each cake becomes an inflated row with image, name, amount, size and price. Rows are added
     * with 16dp side margins and a fixed height of 110dp.
     */
    void showCakes(List<OrderCake> data) {
        int length = data.size();
        productTable.removeAllViews();
        for (int i = 0; i < length; i++) {
            OrderCake cake = data.get(i);
            View v = LayoutInflater.from(this).inflate(R.layout.order_cake_item1, null, false);
            ImageView img = (ImageView) v.findViewById(R.id.imageGoods);
            AppUtils.getImageLoader().displayImage(cake.getPic(), img, AppUtils.getDisplayOptions());
            TextView nameText = (TextView) v.findViewById(R.id.textProductName);

            TextView textAmount = (TextView) v.findViewById(R.id.textAmount);
            TextView textSize = (TextView) v.findViewById(R.id.textSize);
            TextView textPrice = (TextView) v.findViewById(R.id.textPrice);
            nameText.setText("" + cake.getName());
            textAmount.setText("×" + cake.getAmount());
            // A non-empty activity price is shown in place of the normal price.
            if (cake.getActivity_price() != null && !"".equals(cake.getActivity_price())) {
                textPrice.setText("￥" + AppUtils.formatPrice(cake.getActivity_price()));
            } else {
                textPrice.setText("￥" + AppUtils.formatPrice(cake.getPrice()));
            }

            // A null or empty unit shows as blank rather than as "null".
            if (cake.getUnit() != null && !cake.getUnit().equals("")) {
                textSize.setText("" + cake.getUnit());
            } else {
                textSize.setText("");
            }
            TableLayout.LayoutParams params = new TableLayout.LayoutParams();
            params.leftMargin = DensityUtils.dip2px(this, 16);
            params.rightMargin = DensityUtils.dip2px(this, 16);
            params.height = DensityUtils.dip2px(this, 110);
            productTable.addView(v, params);
        }
    }

    /**
     * Rows follow list order, and only the first one gets the process_recently background.
     */
    void showProcesses(List<OrderProcess> data) {
        int length = data.size();
        processTable.removeAllViews();
        for (int i = 0; i < length; i++) {
            OrderProcess process = data.get(i);
            View proView = LayoutInflater.from(this).inflate(R.layout.order_process_item, null, false);
            LinearLayout imageProcess = (LinearLayout) proView.findViewById(R.id.imageProcess);
            TextView contentText = (TextView) proView.findViewById(R.id.textContent);
            TextView timeText = (TextView) proView.findViewById(R.id.textTime);
            contentText.setText("" + process.getOperate_status_name());
            timeText.setText("" + process.getUtime());
            if (i == 0) {
                imageProcess.setBackgroundResource(R.drawable.process_recently);
            }
            processTable.addView(proView);
        }
    }

    /**
     * Created lazily by showOptions.
     */
    public LayoutInflater inflater;
    Order currentOrder;
    /**
     * Sent as the shop_id extra when the shop row is tapped.
     */
    String shopId;
    /**
     * Stays empty until initData reads the order_id extra. loadOrder sends it as is.
     */
    private String orderId = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearShop:
                Intent intent = new Intent();
                intent.putExtra("shop_id", shopId);
                intent.setClass(this, NiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each call starts a new request, and results go to an OrderDetailListener bound to this
     * activity.
     */
    final void loadOrder() {
        detailModel.requestOrder(orderId, new OrderDetailListener(this));
    }

    @Override
    protected void onResume() {
        // Loading in onResume refreshes the order each time the user comes back to this screen.
        loadOrder();
        super.onResume();
    }
}
