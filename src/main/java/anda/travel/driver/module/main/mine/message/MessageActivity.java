/*
 * Title-only screen; PlainScreenActivity inflates it and sets the message string as its title.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class MessageActivity extends PlainScreenActivity {

    public MessageActivity() {
        super(R.string.plain_title_message);
    }
}
