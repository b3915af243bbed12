/*
 * Fragment that shows one lesson of a course as HTML in a WebView, with a progress bar and a
 * title. onCreateView turns the navigation arguments into raw resource ids taken from a typed
 * array chosen by course type. It reads the current lesson's raw file into htmlContent and loads
 * it with the app's base URL. htmlContent is a shared buffer that is appended to and then emptied
 * after each load, so moving to another lesson needs currentLesson set and htmlContent filled
 * before reloadContent and updateProgress are called. The back and next buttons hand this fragment
 * to their listeners.
 */
package com.torrivia.br.ferramentatrader.ui.templates;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.expiry.ActionClickListener;
import helpers.LectureArgs;
import ui.listeners.FragmentClickListener;
import app.ui.ViewAnimations;

public class CourseLecture extends Fragment {

    /**
     * Position passed in the arguments: for course types 0 and 1 it is the lesson to open, and for
     * type 2 it selects the chapter array instead.
     */
    public int lessonIndex;
    public int courseType;
    public String title;
    public android.webkit.WebView webView;
    /**
     * Zero-based index into resourceIds of the lesson being shown; updateProgress reads it.
     */
    public int currentLesson = 0;
    public int[] resourceIds;
    public TypedArray lessonArray;
    public int lessonCount = 0;

    /**
     * Must be empty before a lesson is appended with +=, which is why every load resets it.
     */
    public String htmlContent = "";
    public ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_course_lesson, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            LectureArgs args = LectureArgs.fromBundle(arguments);
            lessonIndex = args.getLessonIndex();
            courseType = args.getCourseType();
            title = args.getTitle();
            currentLesson = lessonIndex;
        }


        // Only types 0, 1 and 2 assign lessonArray.
        switch (courseType) {

            case 0:
                lessonArray = getResources().obtainTypedArray(R.array.curso_basico_fiis);
                break;
            case 1:
                lessonArray = getResources().obtainTypedArray(R.array.curso_basico_programacao);
                break;
            case 2:
                currentLesson = 0; // each analysis chapter starts at its first lesson
                // lessonIndex values 1 to 4 pick chapters C2 to C5, while 0 and any other value
                // fall to the default C1; for example, lessonIndex 3 opens C4 at its lesson 0.
                switch(lessonIndex){
                    default:
                        lessonArray = getResources().obtainTypedArray(R.array.curso_basico_analise_C1);
                        break;
                    case 1:
                        lessonArray = getResources().obtainTypedArray(R.array.curso_basico_analise_C2);
                        break;
                    case 2:
                        lessonArray = getResources().obtainTypedArray(R.array.curso_basico_analise_C3);
                        break;
                    case 3:
                        lessonArray = getResources().obtainTypedArray(R.array.curso_basico_analise_C4);
                        break;
                    case 4:
                        lessonArray = getResources().obtainTypedArray(R.array.curso_basico_analise_C5);
                        break;
                }

                 break;
        }

        // Ids are copied out before recycle because a returned TypedArray can't be read again; an
        // entry that is not a resource becomes -1.
        lessonCount = lessonArray.length();
        resourceIds = new int[lessonCount];
        for (int i = 0; i < lessonCount; i++) {
            resourceIds[i] = lessonArray.getResourceId(i, -1);
        }
        lessonArray.recycle();

        // currentLesson must be below lessonCount or this array index fails.
        htmlContent += readRawResource(resourceIds[currentLesson]);

        progressBar = view.findViewById(R.id.lesson_progress_bar);
        // Max equals lessonCount so the bar fills exactly at the last lesson.
        progressBar.setMax(lessonCount);
        updateProgress();

        Button backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FragmentClickListener(this));

        Button nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new ActionClickListener(this));

        webView = view.findViewById(R.id.webview_aula);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.loadDataWithBaseURL(getString(R.string.html_raw_baseURL),
                htmlContent, "text/html", "UTF-8", null);
        webSettings.setUseWideViewPort(true);
        htmlContent = ""; // reset the htmlContent


        AppCompatTextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // nothing here
    }


    /**
     * Loads whatever htmlContent holds at that moment, clears any highlighted find matches and
     * pulses the view, then empties the buffer for the next lesson.
     */
    public final void reloadContent(){
        // just load the html and pulse
        webView.loadDataWithBaseURL(getString(R.string.html_raw_baseURL),
                htmlContent, "text/html", "UTF-8", null);
        webView.clearMatches();
        ViewAnimations.pulse(webView);
        htmlContent = ""; // reset the htmlContent
    }

    /**
     * Reads the raw resource line by line and joins the lines with no separator, so line breaks in
     * the file are dropped. An IOException ends the read and returns the text gathered so far, and
     * the stream is closed in the finally block.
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

    /**
     * Shows a one-based count: with lessonCount 5, currentLesson 4 gives progress 5 of 5 and the
     * green tint, while currentLesson 1 gives 2 of 5 and the pale yellow tint.
     */
    public final void updateProgress() {
        progressBar.setProgress(currentLesson + 1);

        // Determine the color for the current lesson progress
        String progressColor = (currentLesson + 1 == lessonCount) ? "#388E3C" : "#FFF59D";
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(progressColor)));
    }


}
