package com.talletia.iptvclient.android.mobile.order.phone;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;

/**
 * Phone-bill order dialog: the user gives the phone number, gets an SMS validation code and
 * confirms the order with it. Extras: "productcode", "productname", "price". The result (0 = paid)
 * goes to the static callback that the ordering page set before starting it.
 */
public class OrderDialogActivity extends Activity {
    static final String TAG = "OrderDialogActivity";

    /** Who hears the order result; set by the ordering page before the dialog starts. */
    public static OrderResultCallback callback;

    /** The order's payment that opened the dialog (null when a page opened it itself). */
    public static PaymentRequestTask task;

    EditText phoneInput;
    EditText codeInput;
    TextView tipText;
    String productCode = "";
    final OrderHttpRequest request = new OrderHttpRequest();
    OrderParams params;
    boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_dialog_layout);
        if (getIntent().getStringExtra("productcode") != null) {
            productCode = getIntent().getStringExtra("productcode");
        }
        TextView title = (TextView) findViewById(R.id.order_dialog_title);
        String name = getIntent().getStringExtra("productname");
        String price = getIntent().getStringExtra("price");
        title.setText(getString(R.string.order_dialog_title, name == null ? "" : name, price == null ? "" : price));
        phoneInput = (EditText) findViewById(R.id.order_dialog_phone);
        codeInput = (EditText) findViewById(R.id.order_dialog_code);
        tipText = (TextView) findViewById(R.id.order_dialog_tip);
        ((Button) findViewById(R.id.order_dialog_get_code)).setOnClickListener(new GetValidateClickListener(this));
        ((Button) findViewById(R.id.order_dialog_confirm)).setOnClickListener(new ConfirmOrderClickListener(this));
        ((Button) findViewById(R.id.order_dialog_cancel)).setOnClickListener(new CancelOrderClickListener(this));
    }

    /** First press asks for a code; later presses ask for it again. */
    void requestValidateCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tipText.setText(R.string.order_dialog_phone_empty);
            return;
        }
        if (params == null || !TextUtils.equals(params.phoneNo, phone)) {
            params = new OrderParams();
            params.phoneNo = phone;
            params.outTradeNo = productCode + "_" + System.currentTimeMillis();
            request.getValidate(params, new ValidateCodeListener(this));
        } else {
            request.reGetValidate(params);
        }
        tipText.setText(R.string.order_dialog_code_sent);
    }

    void confirmOrder() {
        String code = codeInput.getText().toString().trim();
        if (params == null || TextUtils.isEmpty(code)) {
            tipText.setText(R.string.order_dialog_code_empty);
            return;
        }
        request.confirm(params, productCode, code, new ConfirmOrderListener(this));
    }

    /** The back key cancels, as the cancel button does. */
    @Override
    public void onBackPressed() {
        finishWithResult(1, "cancel");
    }

    /** Hands the result on once and closes the dialog. */
    void finishWithResult(int code, String message) {
        LogEx.d(TAG, "order result " + code + " " + message);
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onResult(code, message);
        }
        PaymentRequestTask pending = task;
        task = null;
        if (pending != null) {
            pending.onResult(code);
        }
        finish();
    }
}
