/*
 * Fragment that displays one HTML document from a chosen typed array in a scroll-aware
 * ObservableWebView, with an in-page search bar and a bottom navigation bar. onCreateView resolves
 * the array into raw resource ids, reads the requested entry into htmlContent and loads it. It
 * then wires listeners that receive this fragment: key and button listeners for search, a find
 * listener, and WebViewCallback for scrolling and for the navigation items. While the page
 * scrolls, animateBottomNav and animateSearchBar slide both bars out of view or back, using flags
 * that remember each bar's current state. resetContent reloads from htmlContent, so htmlContent
 * must be filled first.
 */
package com.torrivia.br.ferramentatrader.ui.templates;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrivia.br.ferramentatrader.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.expiry.ActionClickListener;
import helpers.FindResultListener;
import helpers.SearchKeyListener;
import helpers.WebViewArgs;
import helpers.WebViewCallback;
import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

public class WebView extends Fragment {

    public MessageDisplay webViewHelper;
    public ObservableWebView observableWebView;
    /**
     * Appended to with +=, so it is emptied after each load to keep the next document from being
     * joined onto the last.
     */
    public String htmlContent = "";

    public int lessonsArrayId;
    public int lessonIndex;
    public int[] resourceIds;

    /**
     * Second argument given to the scroll callback's WebViewCallback; the navigation listener is
     * built with 1 instead.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Track whether each bar is currently hidden, so the animate methods ignore repeated requests
     * for the same state.
     */
    public boolean searchBarHidden = false;
    public boolean bottomNavHidden = false;
    public BottomNavigationView bottomNavigation;
    public View searchBar;
    public TextView searchEditText;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        FragmentActivity context = getActivity();

        webViewHelper = new MessageDisplay(context);

        Bundle arguments = getArguments();
        if (arguments != null) {
            WebViewArgs args = WebViewArgs.fromBundle(arguments);
            lessonsArrayId = args.getLessonsArrayId();
            lessonIndex = args.getLessonIndex();
        }

        searchBar = view.findViewById(R.id.searchBar_frag_webview);
        searchEditText = view.findViewById(R.id.editText_search_bar);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));

        View searchImage = view.findViewById(R.id.bt_search_bar);
        searchImage.setOnClickListener( new ActionClickListener(this) );

        // lessonsArrayId is used directly as an array resource id, not as a position, so it must
        // name a typed array resource.
        TypedArray lessonArray = getResources().obtainTypedArray(lessonsArrayId);
        resourceIds = new int[lessonArray.length()];
        // Ids are copied before recycle because a recycled TypedArray can't be read; a
        // non-resource entry becomes -1.
        for (int i = 0; i < lessonArray.length(); i++) {
            resourceIds[i] = lessonArray.getResourceId(i, -1);
        }
        lessonArray.recycle();
        // lessonIndex must be below the array length or this index fails.
        htmlContent += readRawResource(resourceIds[lessonIndex]);

        observableWebView = view.findViewById(R.id.obView_frag_webview);
        observableWebView.setWebViewClient(new WebViewClient());
        observableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = observableWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        observableWebView.loadDataWithBaseURL(getString(R.string.html_raw_baseURL),
                htmlContent, "text/html", "UTF-8", null);
        webSettings.setUseWideViewPort(true);
        htmlContent = ""; // flush the html (no more in use)

        // Scroll changes reach animateBottomNav and animateSearchBar through this callback's
        // fragment field.
        observableWebView.setOnScrollChangedCallback( new WebViewCallback(this, DEFAULT_INDEX));
        observableWebView.setFindListener(new FindResultListener(this));

        bottomNavigation = view.findViewById(R.id.navigation_layout_frag_webview_int);
        Menu bottomMenu = bottomNavigation.getMenu();
        MenuItem item_0 = bottomMenu.getItem(0);
        // The first two items are made non-checkable, so a tap runs the listener without leaving
        // the item shown as selected.
        item_0.setCheckable(false);

        MenuItem item_1 = bottomMenu.getItem(1);
        item_1.setCheckable(false);
        bottomNavigation.setOnNavigationItemSelectedListener( new WebViewCallback(this, 1));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // nothing here
    }

    /**
     * Empties the search text and reloads the page from htmlContent, which holds whatever was
     * appended since the last load. It then clears find matches, pulses the view and empties the
     * buffer.
     */
    public final void resetContent(){
        searchEditText.setText("");
        observableWebView.loadDataWithBaseURL(getString(R.string.html_raw_baseURL),
                htmlContent, "text/html", "UTF-8", null);
        observableWebView.clearMatches();
        ViewAnimations.pulse(observableWebView);
        htmlContent = ""; // reset the htmlContent
    }

    public final void animateBottomNav(boolean hide){
        // Returns when the bar is already in the requested state, so scroll events that keep
        // firing in one direction don't restart the animation.
        if (bottomNavHidden && hide || !bottomNavHidden && !hide)
            return;

        bottomNavHidden = hide;

        // Hide: translationY = twice the height of the view, Show: translationY = 0
        int targetY = hide ? bottomNavigation.getHeight() * 2 : 0;
        // For a 56-pixel bar, hiding moves it 112 pixels down, clear of the bottom edge, and
        // showing returns it to 0. Each move waits 100 ms and then runs for 300 ms.
        bottomNavigation.animate()
                .translationY(targetY)
                .setStartDelay(100)
                .setDuration(300)
                .start();
    }

    public final void animateSearchBar(boolean hide){
        if (searchBarHidden && hide || !searchBarHidden && !hide)
            return;

        searchBarHidden = hide;

        // Hide: translationY = minus twice the height of the view, Show: translationY = 0
        int targetY = hide ? -(searchBar.getHeight() * 2) : 0;
        // The negative offset moves the bar upward, so a 48-pixel bar goes to -96 when hidden.
        searchBar.animate()
                .translationY(targetY)
                .setStartDelay(100)
                .setDuration(300)
                .start();
    }

    /**
     * Lines are concatenated with no separator, so line breaks are dropped. An IOException returns
     * the text read so far, and the stream is closed in the finally block.
     */
    public final String readRawResource(int resourceId) {

        InputStream inputStream = getResources().openRawResource(resourceId);
        StringBuilder stringBuilder = new StringBuilder();

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return stringBuilder.toString();
    }

}
