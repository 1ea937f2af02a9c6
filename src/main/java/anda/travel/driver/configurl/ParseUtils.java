package anda.travel.driver.configurl;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;

import android.content.Context;

/**
 * The app's configuration: the server address (R.string.server_address) and the pages served
 * under it.
 */
public class ParseUtils {

    /** Path of the passengers' cancellation-rule page under the server address. */
    private static final String PASS_CANCEL_RULE_PATH = "rule/cancel";

    /** Path of the drivers' service-terms page under the server address. */
    private static final String TERMS_PATH = "rule/terms";

    private static ParseUtils instance;

    private final Config config;

    private ParseUtils(Context context) {
        config = new Config(context.getString(R.string.server_address));
    }

    /**
     * Reads the configuration once, from the running Application.
     */
    public static synchronized ParseUtils getInstance() {
        if (instance == null) {
            instance = new ParseUtils(Application.getInstance());
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        private final String host;

        Config(String host) {
            this.host = host;
        }

        /** Server address, ending with "/". */
        public String getHost() {
            return host;
        }

        /** Web page with the passengers' cancellation rules. */
        public String getPassCancelRule() {
            return host + PASS_CANCEL_RULE_PATH;
        }

        /** Web page with the drivers' service terms (login screen). */
        public String getTerms() {
            return host + TERMS_PATH;
        }
    }
}
