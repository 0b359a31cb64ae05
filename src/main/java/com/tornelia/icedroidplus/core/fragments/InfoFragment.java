/*
 * Shows an information page either for a single section, when a sectionId argument is given, or
 * for a general section with sub-sections. onCreate reads the arguments, bindViews binds either
 * the tablet or the phone views and then calls loadContent, which shows already loaded data at
 * once or starts SectionLoadTask to fetch it. That task stores the result in the fragment's fields
 * and calls showContent. Package-level listeners and tasks read and write the non-private fields
 * directly, so those fields are the state shared with them.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.ExpandedListView;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.GenericSubSectionAdapter;
import com.tornelia.icedroidplus.core.adapters.SectionItemAdapter;
import com.tornelia.icedroidplus.core.adapters.SelectableAdapter;
import com.tornelia.icedroidplus.core.domain.GenericInformation;
import com.tornelia.icedroidplus.core.domain.GenericSubSection;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.model.ServiceType;
import com.tornelia.icedroidplus.core.utility.LinkClickMovement;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.HashMap;

public class InfoFragment extends BaseIceFragment
{
    /**
     * Text sizes in dip for the tablet section text; fontSizeIndex picks one and
     * FontSizeClickListener cycles through them.
     */
    static final float[] FONT_SIZES = new float[]
    { 20, 24, 28, 32 };

    /**
     * Only one of these two is used: SectionLoadTask fills subSection when useSections is true and
     * generalSection otherwise.
     */
    GenericInformation generalSection;
    GenericSubSection subSection;

    ProgressBar progressBar;
    TextViewPlus noDataView;

    /**
     * Chosen by SectionLoadTask from the parsed data, the extra-large image on tablets and the
     * large one otherwise; TitleUpdateTask falls back to cardImage when no bitmap loads for it.
     */
    String imageUrl;
    String url;
    String sectionId;
    /**
     * True exactly when a sectionId argument was supplied.
     */
    boolean useSections;
    /**
     * Switches the load request to a restaurantId key with restaurant parsing, and fixes the
     * request dialog type to restaurant reservations.
     */
    boolean forDining;
    private boolean overrideAuthentication;
    private String name;
    String cardImage;

    // Tablet UI
    private LinearLayout layout;
    private TextViewPlus titleView;
    TextViewPlus sectionTitle;
    TextViewPlus sectionText;
    private ImageView fontChangeIcon;
    private ListView sectionList;
    /**
     * Kept across rebinding, so bindViews reapplies the size the user last chose.
     */
    int fontSizeIndex = 0;
    private ButtonPlus actionButton;

    private RelativeLayout backgroundWrapper;
    private ExpandedListView sectionsListView;
    ImageSwitcher backgroundSwitcher;

    /**
     * Opens a RequestDialogFragment for the given sub-section, passing its title, large background
     * image and lead time, the authentication override, and a serializable map holding the
     * sectionId. The course name goes into that map only when the sub-section's button category
     * equals the golf label.
     */
    final void showRequestDialog(GenericSubSection subSection, String courseName)
    {
        Bundle extras = new Bundle();
        // Dining pages always use the restaurant reservations type; others use the sub-section's
        // own button category.
        String type = (forDining) ? ServiceType.RESTAURANT_RESERVATIONS.getLabel() : (subSection.buttonCategory);

        extras.putString("type", type);
        extras.putBoolean("special", true);
        extras.putString("specialTitle", subSection.sectionTitle);
        extras.putString("specialImage", subSection.backgroundImageLarge);
        extras.putString("specialLeadTime", subSection.leadTime);
        extras.putBoolean("overrideAuthentication", overrideAuthentication);

        HashMap<String, Object> extra = new HashMap<String, Object>();
        extra.put("sectionId", sectionId);

        if (subSection.buttonCategory.equals(ServiceType.GOLF.getLabel()))
            extra.put("course", courseName);

        extras.putSerializable("specialExtra", extra);

        RequestDialogFragment newFragment = new RequestDialogFragment();
        newFragment.setArguments(extras);
        newFragment.show(getFragmentManager(), "RequestDialogFragment");
    }

    private void loadContent()
    {
        // Data set by an earlier load stays in the fields, so rebinding the views shows it without
        // a new request; for example, useSections true with subSection already parsed goes
        // straight to showContent.
        boolean hasContent = (useSections && subSection != null) || (!useSections && generalSection != null);

        if (hasContent)
            showContent();
        else
            new SectionLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void bindViews()
    {
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.infofragment_progress);
        // Stays hidden until SectionLoadTask.onPreExecute shows it.
        progressBar.setVisibility(android.view.View.GONE);

        noDataView = ((TextViewPlus) rootView.findViewById(ResourceIds.infofragment_nodata));

        // Tablets get a side list with a detail pane, phones an expanded list over a switching
        // background image. Only the views of the chosen branch are bound, so code must not touch
        // the other branch's fields.
        if (HttpUtility.isTablet(getActivity()))
        {
            layout = (LinearLayout) rootView.findViewById(ResourceIds.infofragment_layout);
            sectionTitle = (TextViewPlus) rootView.findViewById(ResourceIds.infofragment_sectiontitle);
            fontChangeIcon = ((ImageView) rootView.findViewById(ResourceIds.infofragment_fontchangeicon));
            fontChangeIcon.setOnClickListener(new FontSizeClickListener(this));
            sectionText = (TextViewPlus) rootView.findViewById(ResourceIds.infofragment_sectiontext);
            sectionText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, FONT_SIZES[fontSizeIndex]);
            sectionText.setMovementMethod(LinkClickMovement.getMovementMethod(getActivity()));

            sectionList = ((ListView) rootView.findViewById(ResourceIds.infofragment_sectionlistview));
            sectionList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            actionButton = ((ButtonPlus) rootView.findViewById(ResourceIds.infofragment_action));
            actionButton.setBackgroundDrawable(themeDrawables.roundedOutlineDrawable(context));
            actionButton.setOnClickListener(new RequestClickListener(this));
        }
        else
        {
            rootView.findViewById(ResourceIds.infofragment_main).setBackgroundDrawable(
                    themeDrawables.servicesGradient(context));
            rootView.findViewById(ResourceIds.infofragment_header).setBackgroundDrawable(
                    themeDrawables.headerBarGradient(context));
            ((ImageView) rootView.findViewById(ResourceIds.infofragment_imagegradient)).setImageDrawable(
                    themeDrawables.transBlackGradient(context));

            titleView = (TextViewPlus) rootView.findViewById(ResourceIds.infofragment_title);
            titleView.setText(name);

            sectionsListView = (ExpandedListView) rootView.findViewById(ResourceIds.infofragment_sections);
            backgroundSwitcher = (ImageSwitcher) rootView.findViewById(ResourceIds.infofragment_backgroundimage);
            backgroundSwitcher.setImageDrawable(new BitmapDrawable(backgroundBitmap));
            backgroundSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            backgroundSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));

            backgroundWrapper = (RelativeLayout) rootView.findViewById(ResourceIds.infofragment_backgroundimagewrapper);

            scrollView = (IceScrollView) rootView.findViewById(ResourceIds.infofragment_scrollview);
            scrollHeader = backgroundSwitcher;
        }

        loadContent();
    }

    @Override
    protected void updateLabels()
    {
        noDataView.setText(LocalizedText.getText("infopage", "noDataText"));
    }

    /**
     * Precondition: subSection is non-null when useSections is true, and generalSection otherwise,
     * since both branches dereference it; loadContent checks this and SectionLoadTask calls here
     * only after assigning the field. An adapter is built only for a non-empty list, and without
     * one the no-data text is shown.
     */
    protected void showContent()
    {
        SelectableAdapter adapter = null;

        if (HttpUtility.isTablet(getActivity()))
        {
            // TitleUpdateTask chooses between imageUrl and cardImage off the main thread and
            // passes the result to the activity.
            new TitleUpdateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            if ((subSection != null) && subSection.ifAction)
            {
                actionButton.setText(subSection.buttonText);
                actionButton.setVisibility(android.view.View.VISIBLE);
            }
            else
                actionButton.setVisibility(android.view.View.GONE);

            if (useSections)
            {
                if ((subSection.sectionItemDetails != null) && (subSection.sectionItemDetails.size() > 0))
                    adapter = new SectionItemAdapter(context, subSection.sectionItemDetails);
            }
            else
            {
                if ((generalSection.subSections != null) && (generalSection.subSections.size() > 0))
                    adapter = new GenericSubSectionAdapter(context, generalSection.subSections);
            }

            if (adapter != null)
            {
                sectionList.setAdapter(adapter);
                sectionList.setOnItemClickListener(new SectionItemClickListener(this));
                // The adapter exists only for a non-empty list, so row 0 exists. Building its view
                // and clicking it runs SectionItemClickListener, which fills the title and text
                // panes with the first item before the layout becomes visible.
                View view = adapter.getView(0, null, null);
                sectionList.performItemClick(view, 0, 0);
                layout.setVisibility(android.view.View.VISIBLE);
            }
            else
                noDataView.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            // On phones ImageLoadTask handles the background image, and rows open details through
            // InfoDetailItemClickListener.
            new ImageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            if (useSections)
            {
                if ((subSection.sectionItemDetails != null) && (subSection.sectionItemDetails.size() > 0))
                    adapter = new SectionItemAdapter(context, subSection.sectionItemDetails);
            }
            else
            {
                if ((generalSection.subSections != null) && (generalSection.subSections.size() > 0))
                    adapter = new GenericSubSectionAdapter(context, generalSection.subSections);
            }

            if (adapter != null)
            {
                sectionsListView.setAdapter(adapter);
                sectionsListView.setOnItemClickListener(new InfoDetailItemClickListener(this));
            }
            else
                noDataView.setVisibility(android.view.View.VISIBLE);
        }

        progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            url = getArguments().getString("url");
            name = getArguments().getString("name");
            cardImage = getArguments().getString("cardImage");
            sectionId = getArguments().getString("sectionId");
            forDining = getArguments().getBoolean("forDining");
            overrideAuthentication = getArguments().getBoolean("overrideAuthentication");
            useSections = (sectionId != null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.inflateLayout(inflater, container, LayoutResources.info_fragment_layout);
        return rootView;
    }
}
