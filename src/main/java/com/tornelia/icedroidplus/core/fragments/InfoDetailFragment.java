/*
 * Shows one info detail page: a title, HTML body text with clickable links, an optional background
 * image and, for subsections, an optional action button. onCreate unpacks the arguments: the
 * subsection flag, a GenericSubSection, image bytes decoded to a bitmap and, for subsections, a
 * SectionItemDetail. onCreateView inflates the layout into rootView, and bindViews then finds the
 * views and fills them. The action button and the font-size icon get listeners from this package,
 * which reach back into the fragment through package-private fields. bindViews ends by handing the
 * scroll view and the background image to the inherited scrollView and scrollHeader fields.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericSubSection;
import com.tornelia.icedroidplus.core.domain.SectionItemDetail;
import com.tornelia.icedroidplus.core.utility.LinkClickMovement;

public class InfoDetailFragment extends BaseIceFragment
{

    /**
     * Package-private so that InfoDetailActionListener can read it on each click. While it is null
     * a tap does nothing, so it may be set before or after the views bind.
     */
    InfoDetailCallback actionListener;
    private ButtonPlus actionButton;
    private Bitmap backgroundBitmap2;
    private ImageView backgroundImage;
    private RelativeLayout backgroundWrapper;
    private SectionItemDetail detail;
    private ImageView gradientImage;
    private boolean isSubSection;
    private GenericSubSection subSection;
    TextViewPlus textView;
    private TextViewPlus titleView;

    public InfoDetailFragment()
    {
        // Stays false until onCreate reads the isSubSection argument.
        isSubSection = false;
    }

    @Override
    public void bindViews()
    {
        rootView.findViewById(ResourceIds.infodetailfragment_header).setBackgroundDrawable(themeDrawables.headerBarGradient(context));
        ((ImageView)rootView.findViewById(ResourceIds.infodetailfragment_imagegradient)).setImageDrawable(themeDrawables.transBlackGradient(context));
        // Only subsections look up and configure the action button; on other pages actionButton
        // stays null and the button keeps its layout defaults.
        if(isSubSection)
        {
            actionButton = (ButtonPlus)rootView.findViewById(ResourceIds.infodetailfragment_action);
            actionButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
            // VISIBLE or GONE, picked by subSection.ifAction.
            int visibility;
            if(subSection.ifAction)
                visibility = View.VISIBLE;
            else
                visibility = View.GONE;
            actionButton.setVisibility(visibility);
            actionButton.setText(subSection.buttonText);
            // The listener reads actionListener at click time, so setActionListener can be called
            // after binding.
            actionButton.setOnClickListener(new InfoDetailActionListener(this));
        }
        backgroundWrapper = (RelativeLayout)rootView.findViewById(ResourceIds.infodetailfragment_backgroundimagewrapper);
        backgroundImage = (ImageView)rootView.findViewById(ResourceIds.infodetailfragment_backgroundimage);
        // With no image bytes, or bytes that failed to decode, the whole wrapper is hidden, not
        // just the ImageView.
        if(backgroundBitmap2 != null)
            backgroundImage.setImageBitmap(backgroundBitmap2);
        else
            backgroundWrapper.setVisibility(View.GONE);
        // The view with the font-size icon id; each tap goes to InfoDetailFontSizeClickListener.
        gradientImage = (ImageView)rootView.findViewById(ResourceIds.infodetailfragment_fontsizeicon);
        gradientImage.setOnClickListener(new InfoDetailFontSizeClickListener(this));
        titleView = (TextViewPlus)rootView.findViewById(ResourceIds.infodetailfragment_title);
        textView = (TextViewPlus)rootView.findViewById(ResourceIds.infodetailfragment_text);
        textView.setMovementMethod(LinkClickMovement.getMovementMethod(getActivity()));
        // Subsections take their title and text from the SectionItemDetail, other pages from the
        // GenericSubSection itself. Both bodies go through Html.fromHtml, so markup becomes styled
        // text and LinkClickMovement handles taps on links.
        if(isSubSection)
        {
            titleView.setText(detail.itemName);
            textView.setText(Html.fromHtml(detail.itemDescription));
        } else
        {
            titleView.setText(subSection.sectionName);
            textView.setText(Html.fromHtml(subSection.sectionDescription));
        }
        scrollView = (IceScrollView)rootView.findViewById(ResourceIds.infodetailfragment_scrollview);
        // scrollHeader is the background image even when its wrapper has been hidden.
        scrollHeader = backgroundImage;
    }

    public void setActionListener(InfoDetailCallback callback)
    {
        actionListener = callback;
    }

    @Override
    protected void updateLabels()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            // getBoolean gives false for a missing key, so a missing flag means a non-subsection
            // page.
            isSubSection = getArguments().getBoolean("isSubSection");
            subSection = (GenericSubSection)getArguments().getParcelable("subSection");
            byte imageBytes[] = getArguments().getByteArray("image");
            // Without image bytes, backgroundBitmap2 stays null. decodeByteArray also returns null
            // for bytes it cannot decode, and in both cases bindViews hides the image area.
            if(imageBytes != null)
                backgroundBitmap2 = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // detail is only read for subsections, which matches the bindViews branch that uses
            // it.
            if(isSubSection)
                detail = (SectionItemDetail)getArguments().getParcelable("detail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // inflateLayout fills the inherited rootView, which is both the returned view and the tree
        // that bindViews searches.
        super.inflateLayout(inflater, container, LayoutResources.info_detail_fragment_layout);
        return rootView;
    }

    /**
     * Text sizes in dp, cycled by InfoDetailFontSizeClickListener. fontSizeIndex starts at 0, so the first
     * tap gives 18.
     */
    static final float TEXT_SIZES[] = {
        15F, 18F, 21F, 24F
    };
    /**
     * Package-private index into TEXT_SIZES. It is kept on the fragment so that each tap continues
     * from the last size.
     */
    int fontSizeIndex;

}
