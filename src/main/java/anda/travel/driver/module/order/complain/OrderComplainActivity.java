/*
 * A plain screen titled by the order-complain string resource. Its static start method opens the
 * screen for one order.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

import android.content.Context;
import android.content.Intent;

public class OrderComplainActivity extends PlainScreenActivity {

    public OrderComplainActivity() {
        super(R.string.plain_title_order_complain);
    }

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderComplainActivity.class);
        // The order id travels under the extra key "uuid". Any code that reads it must use the
        // same key, and a null id is put in the extra unchanged.
        intent.putExtra("uuid", orderUuid);
        context.startActivity(intent);
    }
}
