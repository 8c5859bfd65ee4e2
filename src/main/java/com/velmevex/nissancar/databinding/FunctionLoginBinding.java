/*
 * Binds the function_login layout to typed fields. These are the login button, account, password
 * and captcha inputs, seven images, ten RelativeLayout rows, a nested ScrollView, five text views
 * and five dividers. inflate builds the layout and passes it to bind, which does one lookup per
 * child in a fixed order and takes the root itself as row10. bind constructs the binding only when
 * every lookup succeeds. Several constructor parameters are named unlike the fields they fill, so
 * values map by position. The first missing view ends binding with a NullPointerException naming
 * its id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Class for referencing views of the 'Login' page layout
 */
public final class FunctionLoginBinding {
    /**
     * The same object as row10. bind casts rootView to RelativeLayout once and passes that
     * reference both as the root and as row10.
     */
    private final RelativeLayout root;
    public final android.widget.Button loginButton;
    /**
     * A TextView, not a Button, found under R.id.register_button and filled from the constructor
     * parameter named titleText.
     */
    public final TextView registerButton;
    public final android.widget.EditText accountInput;
    public final android.widget.EditText passwordInput;
    public final android.widget.EditText captchaInput;
    public final android.widget.ImageView icon1;
    public final android.widget.ImageView icon2;
    public final android.widget.ImageView icon3;
    /**
     * Filled from the constructor parameter icon4, which bind finds under R.id.v7f0801cf.
     */
    public final android.widget.ImageView captchaImage;
    public final android.widget.ImageView icon5;
    /**
     * accountVisibilityIcon and passwordVisibilityIcon come from parameters icon6 and icon7.
     * FunctionEditPasswordPageBinding also binds those same ids, as fifthImage and sixthImage.
     */
    public final android.widget.ImageView accountVisibilityIcon;
    public final android.widget.ImageView passwordVisibilityIcon;
    public final android.widget.RelativeLayout row1;
    /**
     * A RelativeLayout, not a Button, found under R.id.account_visibility_button and filled from
     * parameter row2. passwordVisibilityButton likewise comes from parameter row9, found under
     * R.id.password_visibility_button.
     */
    public final android.widget.RelativeLayout accountVisibilityButton;
    public final android.widget.RelativeLayout row3;
    public final android.widget.RelativeLayout row4;
    public final android.widget.RelativeLayout row5;
    public final android.widget.RelativeLayout row6;
    public final android.widget.RelativeLayout row7;
    public final android.widget.RelativeLayout row8;
    public final android.widget.RelativeLayout passwordVisibilityButton;
    /**
     * Not looked up by id. It is the root RelativeLayout itself, so it always equals getRoot().
     */
    public final android.widget.RelativeLayout row10;
    /**
     * A ScrollView nested inside the RelativeLayout root, found under R.id.v7f0803a2. In the two
     * edit-page bindings, by contrast, the ScrollView is the root.
     */
    public final android.widget.ScrollView scrollView;
    public final TextView hintText;
    /**
     * renewPasswordText comes from parameter forgotText (R.id.renew_password_text),
     * resetPasswordText from registerText (R.id.reset_password_text) and backButton from
     * agreementText (R.id.back_button). All three are TextViews.
     */
    public final TextView renewPasswordText;
    public final TextView resetPasswordText;
    public final TextView versionText;
    public final TextView backButton;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.view.View divider4;
    public final android.view.View divider5;

    /**
     * The 34 arguments fill root and then the 33 public fields in declaration order, whatever the
     * parameter names say. Adding a view means inserting it at the matching position in the
     * parameter list, the assignments and the call in bind. Private, so only bind calls it, and
     * only with non-null views.
     */
    private FunctionLoginBinding(RelativeLayout root,
            android.widget.Button loginButton,
            TextView titleText,
            android.widget.EditText accountInput,
            android.widget.EditText passwordInput,
            android.widget.EditText captchaInput,
            android.widget.ImageView icon1,
            android.widget.ImageView icon2,
            android.widget.ImageView icon3,
            android.widget.ImageView icon4,
            android.widget.ImageView icon5,
            android.widget.ImageView icon6,
            android.widget.ImageView icon7,
            android.widget.RelativeLayout row1,
            android.widget.RelativeLayout row2,
            android.widget.RelativeLayout row3,
            android.widget.RelativeLayout row4,
            android.widget.RelativeLayout row5,
            android.widget.RelativeLayout row6,
            android.widget.RelativeLayout row7,
            android.widget.RelativeLayout row8,
            android.widget.RelativeLayout row9,
            android.widget.RelativeLayout row10,
            android.widget.ScrollView scrollView,
            TextView hintText,
            TextView forgotText,
            TextView registerText,
            TextView versionText,
            TextView agreementText,
            android.view.View divider1,
            android.view.View divider2,
            android.view.View divider3,
            android.view.View divider4,
            android.view.View divider5) {
        this.root = root;
        this.loginButton = loginButton;
        this.registerButton = titleText;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.captchaInput = captchaInput;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.captchaImage = icon4;
        this.icon5 = icon5;
        this.accountVisibilityIcon = icon6;
        this.passwordVisibilityIcon = icon7;
        this.row1 = row1;
        this.accountVisibilityButton = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.passwordVisibilityButton = row9;
        this.row10 = row10;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.renewPasswordText = forgotText;
        this.resetPasswordText = registerText;
        this.versionText = versionText;
        this.backButton = agreementText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * @param rootView Root view to be assigned to
     * @return View binding for layout of type relative layout specific to login page
     * @throws NullPointerException Indicates a missing required view
     */
    public static FunctionLoginBinding bind(View rootView) {
        // id always names the view being looked up, so after a failed check it names the first
        // missing one. Example: if R.id.captcha_input is absent, id stays there, the seven image
        // lookups and everything after are skipped, and the message names captcha_input.
        int id;
        id = R.id.login_button;
        // Each findChildViewById result is cast to the declared type at its assignment. A view
        // with the right id but a different class raises ClassCastException, not the missing-view
        // NullPointerException.
        android.widget.Button loginButton = ViewBindings.findChildViewById(rootView, id);
        if(loginButton != null) {
            id = R.id.register_button;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if(titleText != null) {
                id = R.id.account_input;
                android.widget.EditText accountInput = ViewBindings.findChildViewById(rootView, id);
                if(accountInput != null) {
                    id = R.id.password_input;
                    android.widget.EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                    if(passwordInput != null) {
                        id = R.id.captcha_input;
                        android.widget.EditText captchaInput = ViewBindings.findChildViewById(rootView, id);
                        if(captchaInput != null) {
                            id = R.id.v7f0801c7;
                            android.widget.ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
                            if(icon1 != null) {
                                id = R.id.v7f0801c8;
                                android.widget.ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                                if(icon2 != null) {
                                    id = R.id.v7f0801ce;
                                    android.widget.ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                                    if(icon3 != null) {
                                        id = R.id.v7f0801cf;
                                        android.widget.ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
                                        if(icon4 != null) {
                                            id = R.id.v7f0801d0;
                                            android.widget.ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
                                            if(icon5 != null) {
                                                // R.id.v7f0801df and R.id.v7f0801e0 are also
                                                // required by FunctionEditPasswordPageBinding. Each
                                                // binding searches only under its own rootView, so
                                                // sharing ids across layouts is allowed.
                                                id = R.id.v7f0801df;
                                                android.widget.ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
                                                if(icon6 != null) {
                                                    id = R.id.v7f0801e0;
                                                    android.widget.ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
                                                    if(icon7 != null) {
                                                        id = R.id.v7f0802fd;
                                                        android.widget.RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
                                                        if(row1 != null) {
                                                            id = R.id.account_visibility_button;
                                                            android.widget.RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
                                                            if(row2 != null) {
                                                                id = R.id.v7f080309;
                                                                android.widget.RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
                                                                if(row3 != null) {
                                                                    id = R.id.v7f08030a;
                                                                    android.widget.RelativeLayout row4 = ViewBindings.findChildViewById(rootView, id);
                                                                    if(row4 != null) {
                                                                        id = R.id.v7f080314;
                                                                        android.widget.RelativeLayout row5 = ViewBindings.findChildViewById(rootView, id);
                                                                        if(row5 != null) {
                                                                            id = R.id.v7f080319;
                                                                            android.widget.RelativeLayout row6 = ViewBindings.findChildViewById(rootView, id);
                                                                            if(row6 != null) {
                                                                                id = R.id.v7f08031a;
                                                                                android.widget.RelativeLayout row7 = ViewBindings.findChildViewById(rootView, id);
                                                                                if(row7 != null) {
                                                                                    id = R.id.v7f080325;
                                                                                    android.widget.RelativeLayout row8 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if(row8 != null) {
                                                                                        id = R.id.password_visibility_button;
                                                                                        android.widget.RelativeLayout row9 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if(row9 != null) {
                                                                                            // row10 is the root, cast rather than looked up, so
                                                                                            // id is not updated here. The cast runs before the
                                                                                            // remaining lookups. A root that is not a
                                                                                            // RelativeLayout therefore throws ClassCastException
                                                                                            // as soon as row1 to row9 are found, even if later
                                                                                            // views are missing.
                                                                                            android.widget.RelativeLayout row10 = (android.widget.RelativeLayout) rootView;
                                                                                            id = R.id.v7f0803a2;
                                                                                            // This lookup, and every lookup after it, still
                                                                                            // starts from rootView, not from the ScrollView just
                                                                                            // found.
                                                                                            android.widget.ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if(scrollView != null) {
                                                                                                id = R.id.v7f0803e7;
                                                                                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if(hintText != null) {
                                                                                                    id = R.id.renew_password_text;
                                                                                                    TextView forgotText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if(forgotText != null) {
                                                                                                        id = R.id.reset_password_text;
                                                                                                        TextView registerText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if(registerText != null) {
                                                                                                            // R.id.v7f080435 is the id
                                                                                                            // FunctionEditPasswordPageBinding binds as label3.
                                                                                                            // It is required here as versionText.
                                                                                                            id = R.id.v7f080435;
                                                                                                            TextView versionText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if(versionText != null) {
                                                                                                                id = R.id.back_button;
                                                                                                                TextView agreementText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if(agreementText != null) {
                                                                                                                    id = R.id.v7f080484;
                                                                                                                    android.view.View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if(divider1 != null) {
                                                                                                                        id = R.id.v7f080485;
                                                                                                                        android.view.View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if(divider2 != null) {
                                                                                                                            id = R.id.v7f080486;
                                                                                                                            android.view.View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if(divider3 != null) {
                                                                                                                                id = R.id.v7f08048c;
                                                                                                                                android.view.View divider4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if(divider4 != null) {
                                                                                                                                    id = R.id.v7f08048d;
                                                                                                                                    android.view.View divider5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if(divider5 != null) {
                                                                                                                                        // rootView is passed twice, once as root and once as
                                                                                                                                        // row10, so both fields hold the same
                                                                                                                                        // RelativeLayout. Reached only when all 32 lookups
                                                                                                                                        // return non-null.
                                                                                                                                        return new FunctionLoginBinding(row10, loginButton, titleText, accountInput,
                                                                                                                                                passwordInput, captchaInput, icon1, icon2, icon3, icon4, icon5, icon6, icon7,
                                                                                                                                                row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, scrollView,
                                                                                                                                                hintText, forgotText, registerText, versionText, agreementText,
                                                                                                                                                divider1, divider2, divider3, divider4, divider5);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Looks up the full resource name of the id that failed. The exception is thrown only when
        // some check in the nest was false, and it reports only the first missing view even when
        // several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @param inflater Layout inflater object
     * @param root Parent view group
     * @param attachToRoot Whether to make root view as a direct parent
     * @return Login page view binding
     */
    public static FunctionLoginBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so the inflater returns the login layout's own
        // RelativeLayout, which bind requires as its root. root may still supply layout
        // parameters.
        View view = inflater.inflate(R.layout.function_login, root, false);
        if (attachToRoot) {
            // Requires a non-null root when attachToRoot is true. The view is added before
            // binding, so it remains in root if bind throws.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * @return Root view
     */
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to bind, the same object held in row10.
        return root;
    }
}
