/*
 * Modal dialog that shows a comment card: a header image, a title, a subtitle and a list of
 * questions, with a submit button. setupViews binds and styles the views for tablet or phone and
 * then starts CommentCardsLoadTask, which fills commentCard and the views and enables submit.
 * SubmitClickListener checks hasAnswers before it starts SubmitCommentsTask, which dismisses the
 * dialog on success. The tasks and listeners read and write the package-private fields directly,
 * so those fields are state shared between this class and its helpers.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.CommentCardInfo;
import com.tornelia.icedroidplus.core.domain.CommentQuestion;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import views.ViewFinder;

import java.util.List;

public class CommentCardDialog extends BaseDialogFragment {

	private ImageView cardImageView;
	private ImageButton closeButton;
	/**
	 * Image reference read from the "cardImage" argument in onCreate; it stays null when the
	 * dialog has no arguments.
	 */
	private String cardImage;
	
	/**
	 * Set on a background thread by CommentCardsLoadTask; it keeps its previous value, initially
	 * null, when the request returns no response.
	 */
	CommentCardInfo commentCard;
	TextViewPlus titleView,
				 subtitleView,
				 errorView;
	ButtonPlus submitButton;
	ListView questionsList;
	ProgressBar progressBar;
	LinearLayout contentLayout;
	
	private void loadCommentCards() {
		// The thread pool executor lets the task run alongside other AsyncTasks instead of
		// queueing behind them on the default serial executor.
		new CommentCardsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	final void submitComments() {
		new SubmitCommentsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	// True when at least one question has an answer or a rating
	final boolean hasAnswers() {
		
		// Null when loading failed or has not finished, so pressing submit then shows the error
		// text instead of submitting.
		if (commentCard == null) {
			return false;
		}
		
		for (CommentQuestion question : (List<CommentQuestion>) commentCard.commentCardInfos) {
			if (!HttpUtility.isEmptyResponse(question.answer) 
					|| !HttpUtility.isEmptyResponse(question.rating)) {
				
				return true;
			}
		}
		
		return false;
	}

	@Override
	protected void setupViews() {
		
		ViewFinder.findView(contentView, ResourceIds.commentcarddialog_header)
			.setBackgroundDrawable(styles.headerBarGradient(context));
		
		cardImageView = (ImageView)ViewFinder
					.findView(contentView, ResourceIds.commentcarddialog_image);
		
		ImageManager.getInstance().displayImage(getActivity(), cardImage, cardImageView);
		
		titleView = (TextViewPlus)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_title);
		
		subtitleView = (TextViewPlus)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_subtitle);
		
		submitButton = (ButtonPlus)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_submit);
		
		// Re-enabled by the load task's onLoaded, even when no card was parsed.
		submitButton.setEnabled(false);
		submitButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
		
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		questionsList = (ListView)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_questions);
		
		progressBar = (ProgressBar)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_progress);
		
		contentLayout = (LinearLayout)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_content);
		
		// Only the tablet layout gets a close button, so closeButton stays null on phones; phones
		// instead get gradients behind the image and the submit bar.
		if (HttpUtility.isTablet(getActivity())) {
			titleView.setBackgroundDrawable(styles.transBlackGradient(context));
		
			closeButton = (ImageButton)ViewFinder
					.findView(contentView, ResourceIds.commentcarddialog_close);
			
			closeButton.setImageDrawable(styles.closeIcon(context));
			closeButton.setOnClickListener(new CloseClickListener(this));
			
		} else {
			ViewFinder.findView(contentView, ResourceIds.commentcarddialog_imagegradient)
				.setBackgroundDrawable(styles.transBlackGradient(context));
			
			ViewFinder.findView(contentView, ResourceIds.commentcarddialog_submitcontainer)
				.setBackgroundDrawable(styles.headerBarGradient(context));
		}
		
		errorView = (TextViewPlus)ViewFinder
				.findView(contentView, ResourceIds.commentcarddialog_error);
		
		// Started only after every view is bound, because the task's pre- and post-execute steps
		// touch contentLayout, progressBar, the text views and submitButton.
		loadCommentCards();
		
	}

	@Override
	protected void populateLabels() {
		// Relies on submitButton and errorView already being bound by setupViews.
		submitButton.setText(LocalizedText.getText("commentcard", "submitLabel"));
		errorView.setText(LocalizedText.getText("commentcard", "answerRequiredText"));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			cardImage = getArguments().getString("cardImage");
		}
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	
    	this.inflater = inflater;
    	
    	super.createContentView(inflater, LayoutResources.comment_card_dialog_fragment_layout);
    	
    	WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    	
    	// On tablets the size comes from integer resources in dp: for example, a width of 600 at
    	// density 2.0 becomes 1200 px.
    	if (HttpUtility.isTablet(getActivity())) {
    		
    		int width = getActivity().getResources().getInteger(IntegerResources.form_dialog_width),
    				height = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
    		
    		params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, 
    				getActivity().getResources().getDisplayMetrics());
    		
    		params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, 
    				getActivity().getResources().getDisplayMetrics());
    		
    		params.dimAmount = 0.8f;
    		
    	} else {
    		
    		// On phones the screen size in pixels is used; applyDimension with COMPLEX_UNIT_PX
    		// returns the value unchanged, so the dialog fills the screen.
    		int width = getActivity().getResources().getDisplayMetrics().widthPixels,
    				height = getActivity().getResources().getDisplayMetrics().heightPixels;
    		
    		params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, 
    				getActivity().getResources().getDisplayMetrics());
    		
    		params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, 
    				getActivity().getResources().getDisplayMetrics());
    		
    		params.dimAmount = 0.8f;
    	}
    	
    	getDialog().getWindow().setAttributes(params);
    	// Together with the 0.8 dimAmount set above, this darkens the activity behind the dialog.
    	getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    	
		// Outside touches do not close the dialog; it closes through the close button or after a
		// successful submit.
		getDialog().setCanceledOnTouchOutside(false);
    	
    	// WindowManager.LayoutParams extends ViewGroup.LayoutParams, so the content view accepts
    	// the window's size directly.
    	contentView.setLayoutParams(params);
    	
    	return contentView;
	}
    
}
