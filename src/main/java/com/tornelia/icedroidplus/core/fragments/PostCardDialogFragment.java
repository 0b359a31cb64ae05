/*
 * Dialog for sending a postcard, with selectable card thumbnails, a large preview, name and email
 * fields and a message. onCreate takes the card id from the "id" argument, and onCreateView
 * inflates the layout and sizes the window. setupViews binds the views, attaches this package's
 * listeners and starts PostCardLoadTask. Those listeners and tasks get this fragment and work
 * directly on its package-private fields, such as images, selectedImage and imageSwitcher.
 * sendPostcard locks the form, shows progress and starts PostCardSendTask.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.domain.CardInfo;
import com.tornelia.icedroidplus.core.global.support.EmailValidator;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

public class PostCardDialogFragment extends BaseDialogFragment {

    /**
     * From the "id" argument; null when the dialog was created without arguments or without that
     * key.
     */
    String postcardId;
    /**
     * Localized subject text, stored by populateLabels rather than shown in a view.
     */
    String subject;
    ImageManager imageLoader;
    LinearLayout imagePickerLayout;
    LinearLayout responseLayout;
    EditTextPlus toField;
    EditTextPlus messageField;
    TextViewPlus toFieldError;
    TextViewPlus fromFieldError;
    TextViewPlus messageFieldError;
    /**
     * Raw list that buildImageViews casts to CardInfo items; it must hold a list before that call,
     * since a null list makes the loop throw.
     */
    List images;
    /**
     * Thumbnail that is currently highlighted; null until the first click, then replaced by
     * ImageClickListener on each click on a different thumbnail.
     */
    ImageView selectedImage;

    private ImageButton closeButton;
    ButtonPlus submitButton;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    TextViewPlus userEmailError;
    private TextViewPlus recipientEmailTitle;
    private TextViewPlus titleLabel;
    private TextViewPlus userEmailTitle;
    TextViewPlus recipientEmailError;
    TextViewPlus responseMessage;
    ImageSwitcher imageSwitcher;
    private TextViewPlus fromLabel;
    private TextViewPlus toLabel;

    EditTextPlus fromField;
    EditTextPlus userEmailField;
    EditTextPlus recipientEmailField;
    /**
     * One listener instance serves every thumbnail and tells them apart by the clicked view and
     * its CardInfo tag.
     */
    private View.OnClickListener imageClickListener = new ImageClickListener(this);

    /**
     * Runs on the thread pool rather than the serial default; setupViews calls this last, after
     * imageLoader is set.
     */
    private void loadImages() {
        new PostCardLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Disabling the button stops a second tap from starting another send, and the half alpha shows
     * that it is off. Hiding contentLayout while the progress bar shows leaves the form out of
     * reach until the task changes the views again.
     */
    final void sendPostcard() {
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new PostCardSendTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds one ImageView per CardInfo in images, in list order. Each view is tagged with its
     * item, wired to the shared click listener, and loads the item's smallImage through
     * imageLoader. Returns null when the fragment has no activity, so callers must check, and an
     * empty images list gives an empty list.
     */
    final List buildImageViews() {
        // A detached fragment has no activity to create views with.
        if (getActivity() == null) {
            return null;
        }

        List imageViews = new ArrayList();

        for (CardInfo item : (List<CardInfo>) images) {
            ImageView temp = new ImageView(getActivity());
            temp.setPadding(3, 3, 3, 3);
            // Every thumbnail starts with the unselected section_bg colour; ImageClickListener
            // switches one of them to active_bg_bottom.
            temp.setBackgroundColor(styles.themeColor(context, StyleAttrResources.section_bg));
            temp.setScaleType(ImageView.ScaleType.FIT_XY);
            temp.setTag(item);
            temp.setOnClickListener(imageClickListener);
            imageLoader.displayImage(getActivity(), item.smallImage, temp, true);

            LinearLayout.LayoutParams params;
            // Sizes are raw pixels, not dp: 75 by 75 on tablets and 150 by 150 otherwise, each
            // with 10 px margins and 3 px padding.
            if (HttpUtility.isTablet(context))
                params = new LinearLayout.LayoutParams(75, 75);
            else
                params = new LinearLayout.LayoutParams(150, 150);

            params.setMargins(10, 10, 10, 10);
            temp.setLayoutParams(params);

            imageViews.add(temp);
        }
        return imageViews;
    }

    /**
     * Runs every check without stopping at the first failure, so all errors show at once, and
     * returns true only if none failed. Email fields get the required text when empty and the
     * invalid text when malformed. The to, message and from labels already hold the required text
     * from populateLabels. Example: an empty to field and a malformed recipient email show both
     * errors and return false.
     */
    final boolean validateFields() {
        boolean valid = true;

        if (EmailValidator.isEmpty((TextView) recipientEmailField)) {
            recipientEmailError.setText(LocalizedText.getText("global", "requiredLabel"));
            recipientEmailError.setVisibility(View.VISIBLE);
            valid = false;
        } else if (!EmailValidator.isValidEmail(recipientEmailField)) {
            recipientEmailError.setText(LocalizedText.getText("global", "invalidLabel"));
            recipientEmailError.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (EmailValidator.isEmpty((TextView) userEmailField)) {
            userEmailError.setText(LocalizedText.getText("global", "requiredLabel"));
            userEmailError.setVisibility(View.VISIBLE);
            valid = false;
        } else if (!EmailValidator.isValidEmail(userEmailField)) {
            userEmailError.setText(LocalizedText.getText("global", "invalidLabel"));
            userEmailError.setVisibility(View.VISIBLE);
            valid = false;
        }

        if (EmailValidator.isEmpty((TextView) toField)) {
            toFieldError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (EmailValidator.isEmpty((TextView) messageField)) {
            // When the message is empty, the field itself is hidden while its error label is
            // shown.
            messageField.setVisibility(View.GONE);
            messageFieldError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (EmailValidator.isEmpty((TextView) fromField)) {
            fromFieldError.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    @Override
    protected void setupViews() {
        ViewFinder.findView(contentView, R.id.postcarddialog_header).setBackgroundDrawable(styles.headerBarGradient(context));
        ViewFinder.findView(contentView, R.id.postcarddialog_imagepickerscroll).setBackgroundDrawable(styles.contentGradientUp(context));
        submitButton = (ButtonPlus) ViewFinder.findView(contentView, R.id.postcarddialog_submit);
        submitButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        progressBar = (ProgressBar) ViewFinder.findView(contentView, R.id.postcarddialog_progress);
        contentLayout = (LinearLayout) ViewFinder.findView(contentView, R.id.postcarddialog_content);

        userEmailError = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_useremailerror);
        userEmailField = (EditTextPlus) ViewFinder.findView(contentView, R.id.postcarddialog_useremail);
        userEmailField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        userEmailField.setHintTextColor(styles.focusColors(context));
        userEmailTitle = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_useremailtitle);

        recipientEmailError = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_recipientemailerror);
        recipientEmailField = (EditTextPlus) ViewFinder.findView(contentView, R.id.postcarddialog_recipientemail);
        recipientEmailField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        recipientEmailField.setHintTextColor(styles.focusColors(context));
        recipientEmailTitle = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_recipientemailtitle);

        titleLabel = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_title);

        fromField = (EditTextPlus) ViewFinder.findView(contentView, R.id.postcarddialog_fromfield);
        fromLabel = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_fromlabel);

        toField = (EditTextPlus) ViewFinder.findView(contentView, R.id.postcarddialog_tofield);
        toLabel = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_tolabel);

        imagePickerLayout = (LinearLayout) ViewFinder.findView(contentView, R.id.postcarddialog_imagepickerlayout);

        messageField = (EditTextPlus) ViewFinder.findView(contentView, R.id.postcarddialog_messagebodyfield);
        messageField.setHintTextColor(styles.focusColors(context));
        responseLayout = (LinearLayout) ViewFinder.findView(contentView, R.id.postcarddialog_responsemessagelayout);
        responseMessage = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_responsemessage);

        toFieldError = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_tofielderror);
        fromFieldError = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_fromfielderror);
        messageFieldError = (TextViewPlus) ViewFinder.findView(contentView, R.id.postcarddialog_messagefielderror);

        imageSwitcher = (ImageSwitcher) ViewFinder.findView(contentView, R.id.postcarddialog_imageswitcher);
        // The fades animate the change each time the preview image switches.
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        // The factory supplies the views the switcher alternates between, so it must be set before
        // any image is shown in the switcher.
        imageSwitcher.setFactory(new PostCardImageViewFactory(this));

        // Only tablets wire up a close button here; other devices instead get the header gradient
        // on the submit container.
        if (HttpUtility.isTablet(getActivity())) {
            closeButton = (ImageButton) ViewFinder.findView(contentView, R.id.postcarddialog_close);
            closeButton.setImageDrawable(styles.closeIcon(context));
            closeButton.setOnClickListener(new PostCardDismissClickListener(this));
        } else {
            ViewFinder.findView(contentView, R.id.postcarddialog_submitcontainer).setBackgroundDrawable(styles.headerBarGradient(context));
        }

        // Focus listeners go on the input fields and click listeners on the error labels. For the
        // from pair, focusing the field hides its error and tapping the error focuses the field.
        userEmailField.setOnFocusChangeListener(new PrinterListFocusListener(this));
        recipientEmailField.setOnFocusChangeListener(new EmailLabelFocusListener(this));
        toField.setOnFocusChangeListener(new PictureFocusListener(this));
        toFieldError.setOnClickListener(new NameFieldFocusClickListener(this));
        messageField.setOnFocusChangeListener(new NameFieldFocusListener(this));
        messageFieldError.setOnClickListener(new NameFieldClickListener(this));
        fromField.setOnFocusChangeListener(new FromFieldFocusListener(this));
        fromFieldError.setOnClickListener(new FromErrorClickListener(this));
        submitButton.setOnClickListener(new PostCardSubmitClickListener(this));

        // imageLoader is set before loadImages starts, and buildImageViews uses it for every
        // thumbnail.
        imageLoader = ImageManager.getInstance();
        loadImages();
    }

    @Override
    protected void populateLabels() {
        submitButton.setText(LocalizedText.getText("postcard", "submitLabel"));
        // The to and from labels get " :" appended, e.g. a toLabel of "To" shows "To :".
        toLabel.setText(LocalizedText.getText("postcard", "toLabel") + " :");
        fromLabel.setText(LocalizedText.getText("postcard", "fromLabel") + " :");
        recipientEmailTitle.setText(LocalizedText.getText("postcard", "recipientEmailLabel"));
        userEmailTitle.setText(LocalizedText.getText("postcard", "userEmailLabel"));
        subject = LocalizedText.getText("postcard", "subject");
        messageField.setHint(LocalizedText.getText("postcard", "messageHint"));

        // The error labels for the to, from and message fields get their text once here;
        // validateFields only changes their visibility.
        toFieldError.setText(LocalizedText.getText("global", "requiredLabel"));
        fromFieldError.setText(LocalizedText.getText("global", "requiredLabel"));
        messageFieldError.setText(LocalizedText.getText("global", "requiredLabel"));

        // Tablets take the "title" text and other devices "mobileTitle", matching their different
        // dialog sizes in onCreateView.
        if (HttpUtility.isTablet(getActivity())) {
            titleLabel.setText(LocalizedText.getText("postcard", "title"));
        } else {
            titleLabel.setText(LocalizedText.getText("postcard", "mobileTitle"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing "id" key also leaves postcardId null.
            postcardId = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater goes into the inherited field before the content view is built from it.
        this.inflater = inflater;

        super.createContentView(inflater, LayoutResources.post_card_dialog_fragment_layout);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        int x, y;
        if (HttpUtility.isTablet(getActivity())) {
            // The tablet size comes from dp integer resources, e.g. 600 dp at density 1.5 gives
            // 900 px.
            x = getActivity().getResources().getInteger(IntegerResources.post_card_dialog_width);
            y = getActivity().getResources().getInteger(IntegerResources.post_card_dialog_height);

            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, y, getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8f;
        } else {
            // Phones show the dialog full screen
            int ourWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            int ourHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

            // applyDimension with pixel units returns the value unchanged, so the window takes the
            // display's pixel size, e.g. 1080 by 1920.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ourWidth, getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ourHeight, getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8f;
        }

        // The dim level only takes effect because FLAG_DIM_BEHIND is added right after the
        // attributes are written back.
        this.getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside touches do not close the dialog, so a tap beside it cannot throw away a
        // half-written postcard.
        getDialog().setCanceledOnTouchOutside(false);

        // The same params object sizes the content view, so it matches the window on both tablets
        // and phones.
        contentView.setLayoutParams(params);

        return contentView;
    }
}
