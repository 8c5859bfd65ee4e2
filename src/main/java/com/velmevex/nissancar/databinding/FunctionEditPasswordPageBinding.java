/*
 * Holds typed references to the views of the function_edit_password_page layout, so callers reach
 * its three text inputs, six images, six rows, submit button, three labels and four dividers
 * without doing their own lookups. inflate builds the layout from
 * R.layout.function_edit_password_page, optionally adds it to a parent, and hands the new view to
 * bind. bind looks up each child by resource id in a fixed order and constructs the binding only
 * once every child is found. If any child is missing, binding ends with a NullPointerException
 * that names that id. getRoot returns the ScrollView the layout was bound from.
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
 * Class for referencing views of function edit password page layout
 */
public final class FunctionEditPasswordPageBinding {
    /**
     * The rootView given to bind, cast to ScrollView rather than looked up by id. It is kept
     * private and exposed through getRoot. Every child view below is a public final field that the
     * constructor sets once and nothing reassigns.
     */
    private final ScrollView root;
    /**
     * Found under R.id.v7f080103, not under a password-named id, so a layout edit must keep that
     * id on this EditText or bind will throw.
     */
    public final android.widget.EditText passwordInput;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final android.widget.ImageView fifthImage;
    public final android.widget.ImageView sixthImage;
    public final android.widget.EditText newPasswordInput;
    public final android.widget.EditText confirmPasswordInput;
    /**
     * The six rows are required like every other field. A layout that drops any of them makes bind
     * throw, rather than leaving the field null.
     */
    public final android.widget.RelativeLayout row1;
    public final android.widget.RelativeLayout row2;
    public final android.widget.RelativeLayout row3;
    public final android.widget.RelativeLayout row4;
    public final android.widget.RelativeLayout row5;
    public final android.widget.RelativeLayout row6;
    /**
     * Bound from R.id.save_button, the same id FunctionEditPersonalInfoPageBinding reads for its
     * saveButton. Each bind searches only under its own rootView, so one id can serve both
     * layouts.
     */
    public final android.widget.Button submitButton;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    /**
     * Plain View references. Any view class under these ids satisfies bind, because the lookup
     * only checks that something with the id exists.
     */
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.view.View divider4;

    /**
     * Private, so bind is the only way to create a binding. bind passes only non-null views, and
     * the constructor stores each argument in the field of the same name without checks of its
     * own.
     */
    private FunctionEditPasswordPageBinding(ScrollView root,
            android.widget.EditText passwordInput,
            android.widget.ImageView firstImage,
            android.widget.ImageView secondImage,
            android.widget.ImageView thirdImage,
            android.widget.ImageView fourthImage,
            android.widget.ImageView fifthImage,
            android.widget.ImageView sixthImage,
            android.widget.EditText newPasswordInput,
            android.widget.EditText confirmPasswordInput,
            android.widget.RelativeLayout row1,
            android.widget.RelativeLayout row2,
            android.widget.RelativeLayout row3,
            android.widget.RelativeLayout row4,
            android.widget.RelativeLayout row5,
            android.widget.RelativeLayout row6,
            android.widget.Button submitButton,
            TextView label1,
            TextView label2,
            TextView label3,
            android.view.View divider1,
            android.view.View divider2,
            android.view.View divider3,
            android.view.View divider4) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.submitButton = submitButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    /**
     * Finds content view for edit password page and assigns all required views
     * @param rootView Root view to be assigned to
     * @return View binding
     * @throws NullPointerException Indicates missing required views
     */
    public static FunctionEditPasswordPageBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress. When a check fails, control
        // drops out of every nested if with id unchanged, so the code after the nest reports the
        // first view not found. Example: if R.id.first_image is missing, id is still
        // R.id.first_image when the exception is built, and R.id.second_image and all later ids
        // are never looked up.
        int id;
        id = R.id.v7f080103;
        // ViewBindings.findChildViewById returns null when no view under rootView has this id. Its
        // generic result is cast to EditText at this assignment, so a view of another class with
        // this id throws ClassCastException here, not the NullPointerException at the end.
        android.widget.EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if(passwordInput != null) {
            id = R.id.first_image;
            android.widget.ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if(firstImage != null) {
                id = R.id.second_image;
                android.widget.ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if(secondImage != null) {
                    id = R.id.third_image;
                    android.widget.ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                    if(thirdImage != null) {
                        id = R.id.fourth_image;
                        android.widget.ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
                        if(fourthImage != null) {
                            // fifthImage, sixthImage, row6, label3, divider3 and divider4 use the
                            // same ids that FunctionLoginBinding looks up for icon6, icon7, row8,
                            // versionText, divider4 and divider5. Each binding only requires a
                            // view with that id somewhere under its own root.
                            id = R.id.v7f0801df;
                            android.widget.ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
                            if(fifthImage != null) {
                                id = R.id.v7f0801e0;
                                android.widget.ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
                                if(sixthImage != null) {
                                    id = R.id.new_password_input;
                                    android.widget.EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
                                    if(newPasswordInput != null) {
                                        id = R.id.confirm_password_input;
                                        android.widget.EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
                                        if(confirmPasswordInput != null) {
                                            id = R.id.row1;
                                            android.widget.RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
                                            if(row1 != null) {
                                                id = R.id.row2;
                                                android.widget.RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
                                                if(row2 != null) {
                                                    id = R.id.row3;
                                                    android.widget.RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
                                                    if(row3 != null) {
                                                        id = R.id.row4;
                                                        android.widget.RelativeLayout row4 = ViewBindings.findChildViewById(rootView, id);
                                                        if(row4 != null) {
                                                            id = R.id.row5;
                                                            android.widget.RelativeLayout row5 = ViewBindings.findChildViewById(rootView, id);
                                                            if(row5 != null) {
                                                                id = R.id.v7f080325;
                                                                android.widget.RelativeLayout row6 = ViewBindings.findChildViewById(rootView, id);
                                                                if(row6 != null) {
                                                                    id = R.id.save_button;
                                                                    android.widget.Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if(submitButton != null) {
                                                                        id = R.id.label1;
                                                                        TextView label1 = ViewBindings.findChildViewById(rootView, id);
                                                                        if(label1 != null) {
                                                                            id = R.id.label2;
                                                                            TextView label2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if(label2 != null) {
                                                                                id = R.id.v7f080435;
                                                                                TextView label3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if(label3 != null) {
                                                                                    id = R.id.divider1;
                                                                                    android.view.View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if(divider1 != null) {
                                                                                        id = R.id.divider2;
                                                                                        android.view.View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if(divider2 != null) {
                                                                                            id = R.id.v7f08048c;
                                                                                            android.view.View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if(divider3 != null) {
                                                                                                id = R.id.v7f08048d;
                                                                                                android.view.View divider4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if(divider4 != null) {
                                                                                                    // Reached only when all 23 lookups succeed. The cast
                                                                                                    // to ScrollView comes after the children are found,
                                                                                                    // so a root of another type fails with
                                                                                                    // ClassCastException only when every child is
                                                                                                    // present.
                                                                                                    return new FunctionEditPasswordPageBinding((ScrollView) rootView, passwordInput, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, newPasswordInput, confirmPasswordInput, row1, row2, row3, row4, row5, row6, submitButton, label1, label2, label3, divider1, divider2, divider3, divider4);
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
        // getResourceName turns the failed numeric id into its full resource name, with package,
        // type and entry, so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned. The caller gets either every view or this
        // exception, which reports only the first missing id even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @param inflater Layout inflater object
     * @param root Parent view group
     * @param attachToRoot Whether to make root view as a direct parent
     * @return View binding for edit password page layout
     */
    public static FunctionEditPasswordPageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes root with attachToRoot false, so inflate returns the layout's own top view rather
        // than the parent. Root can still supply layout parameters for that view. Attaching is
        // then done by hand below, so bind always receives the inflated view itself.
        View view = inflater.inflate(R.layout.function_edit_password_page, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true, or addView is called on null. The
            // view is added before binding, so if bind then throws, the inflated view stays in the
            // parent.
            root.addView(view);
        }
        // The binding returned here wraps the view just inflated, so its getRoot is that same
        // view, whether or not it was added to root.
        return bind(view);
    }

    /**
     * @return Scroll view for the edit password page layout
     */
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind. The field is final and set only in the
        // constructor, so repeated calls return the same object.
        return root;
    }
}
