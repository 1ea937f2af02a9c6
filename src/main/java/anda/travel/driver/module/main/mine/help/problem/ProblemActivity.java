/*
 * Title-only screen; PlainScreenActivity inflates it and titles the head bar with the problem
 * string.
 */
package anda.travel.driver.module.main.mine.help.problem;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class ProblemActivity extends PlainScreenActivity {

    public ProblemActivity() {
        super(R.string.plain_title_problem);
    }
}
