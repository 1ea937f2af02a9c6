/*
 * Binds the login screen's views into a LoginFragment and routes clicks from six views to its
 * single onClick(View) handler. The constructor looks up each view in source by resource id and
 * casts it where the fragment keeps a field. It stores each clickable view in a private field so
 * that unbind can detach its listener later. unbind may run only once after construction, and a
 * second call throws.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * unbind sets this to null, and that null is what the already-cleared check reads.
     */
    protected T target;

    /**
     * These six references also cover views that have no fragment field, such as forget, terms and
     * call customer, so unbind can still remove their listeners.
     */
    private View viewIvSwitch;

    private View viewBtnLogin;

    private View viewTvApply;

    private View viewTvLoginForget;

    private View viewTvTerms;

    private View viewCallCustomerIv;

    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, findRequiredViewAsType throws, and
        // the quoted description names the field in the error.
        target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scroll_parent, "field 'scrollParent'", ScrollView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
        target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
        // One lookup serves both the field and the listener; castView then checks the view against
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        viewIvSwitch = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted reset
        // runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view to the same onClick, so the fragment has
                // to branch on v itself.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
        target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
        viewTvApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is bound here, with no field, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
        viewTvLoginForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
        viewTvTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.callCustomerIv, "method 'onClick'");
        viewCallCustomerIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this version, or these bindings stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This guard stops a second unbind, which would otherwise hit the already-nulled view
        // fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields means the fragment no longer holds these views after unbinding.
        target.scrollParent = null;
        target.mIvLogo = null;
        target.mEtLoginPhone = null;
        target.mEtLoginPwd = null;
        target.mIvSwitch = null;
        target.mBtnLogin = null;
        target.mTvApply = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the fragment.
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewTvLoginForget.setOnClickListener(null);
        viewTvLoginForget = null;
        viewTvTerms.setOnClickListener(null);
        viewTvTerms = null;
        viewCallCustomerIv.setOnClickListener(null);
        viewCallCustomerIv = null;

        // The target is cleared last so that any later call trips the guard above.
        this.target = null;
    }
}
