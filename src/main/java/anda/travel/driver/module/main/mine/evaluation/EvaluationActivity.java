/*
 * Title-only screen: PlainScreenActivity inflates its layout and puts the evaluation string on the
 * head bar.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class EvaluationActivity extends PlainScreenActivity {

    public EvaluationActivity() {
        super(R.string.plain_title_evaluation);
    }
}
