/*
 * Title-only screen whose head bar shows the feedback string; PlainScreenActivity does all the
 * layout work.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class FeedbackActivity extends PlainScreenActivity {

    public FeedbackActivity() {
        super(R.string.plain_title_feedback);
    }
}
