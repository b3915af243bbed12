/*
 * Downloads a text page from the url_txt_ibov resource and fills a header and two tables with the
 * update time, date, price and pivot levels pulled out of it by regular expressions. onCreateView
 * binds the views and calls loadIbovData, which shows a snackbar when offline or starts
 * FetchIbovTask. The task stores the body in content and refreshes the views on the UI thread. A
 * runnable posted three seconds later refreshes them again from content. Each parse method reads
 * the shared content, writes its own view and returns the text, or "" when content is null or
 * there is no match.
 */
package com.torrivia.br.ferramentatrader.ui.calc;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torrivia.br.ferramentatrader.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.expiry.PivotButtonClickListener;

import app.ui.BrowserUtils;
import app.ui.MessageDisplay;

/**
 * Busca os pontos pivô a partir da URL configurada e preenche as tabelas;
 * o FAB refaz a busca.
 */

public class PivotFragment extends Fragment {

    /**
     * Filled on the background thread of FetchIbovTask; content holds its final text and is read
     * by the parse methods on the UI thread.
     */
    public StringBuilder contentBuilder;
    public ExtendedFloatingActionButton refreshButton;
    public Activity activity;
    public Context context;
    public TextView subtitle, data, price, table1Value1, table1Value2, table1Value3, table1Value4, table1Value5, table2Value1, table2Value2, table2Value3, table2Value4, table2Value5;
    public MessageDisplay messageHelper;
    public String content;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calc_pivot, container, false);

        // context is read only when an activity is attached; without one, context stays null and
        // no download starts below.
        if ( (activity = getActivity()) != null ) {
            context = getContext();
        }
        messageHelper = new MessageDisplay(activity);
        // Content root of the activity, used as the anchor for snackbars.
        View root = activity.findViewById(android.R.id.content);

        subtitle = view.findViewById(R.id.subtitle);
        data = view.findViewById(R.id.data);
        price = view.findViewById(R.id.preco);
        table1Value1 = view.findViewById(R.id.t1v1);
        table1Value2 = view.findViewById(R.id.t1v2);
        table1Value3 = view.findViewById(R.id.t1v3);
        table1Value4 = view.findViewById(R.id.t1v4);
        table1Value5 = view.findViewById(R.id.t1v5);

        table2Value1 = view.findViewById(R.id.t2v1);
        table2Value2 = view.findViewById(R.id.t2v2);
        table2Value3 = view.findViewById(R.id.t2v3);
        table2Value4 = view.findViewById(R.id.t2v4);
        table2Value5 = view.findViewById(R.id.t2v5);

        if (context != null) {
            loadIbovData(context, root);
        }

        refreshButton = view.findViewById(R.id.fab_refresh);
        refreshButton.setOnClickListener(new PivotButtonClickListener(this, root));

        // Runs on the main thread 3000 ms after the view is created. If the download has not
        // finished by then, content is still null and every parser returns "", which blanks the
        // views.
        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(() -> {
            subtitle.setText(parseSubTitle());
            data.setText(parseData());
            price.setText(parsePrice());
            // Table 1 lists S3, S2, S1, PP and R1, and table 2 lists R1 to R5, so R1 appears in
            // both tables.
            table1Value1.setText(parseS3());
            table1Value2.setText(parseS2());
            table1Value3.setText(parseS1());
            table1Value4.setText(parsePP());
            table1Value5.setText(parseR1());
            table2Value1.setText(parseR1());
            table2Value2.setText(parseR2());
            table2Value3.setText(parseR3());
            table2Value4.setText(parseR4());
            table2Value5.setText(parseR5());
        }, 3000);

        return view;
    }

    /**
     * Offline, only the red error snackbar appears and content keeps its previous value; online,
     * the task fetches the URL stored in the url_txt_ibov string resource.
     */
    public final void loadIbovData(Context context, View root) {
        if (!BrowserUtils.isConnected(context)) {
            // Mostra uma snackbar indicando que não há conexão com a internet
            messageHelper.showSnackbar(root, getString(R.string.msg_no_connection),
                    R.drawable.ic_error, "#D32F2F");
        } else {
            // Aqui é feito a requisição para baixar os dados do site
            new FetchIbovTask().execute(getString(R.string.url_txt_ibov));
        }
    }

    /**
     * Downloads the text at the given URL into content and then refreshes the views. The result is
     * always null. Any exception is printed and leaves the views and content as they were.
     * A failure is also reported in a snackbar; the connection is disconnected in every case, which
     * closes its stream.
     */
    public class FetchIbovTask extends AsyncTask<String, Integer, String> {
        public static final int ZERO_VALUE = 0;

        @Override
        public String doInBackground(String... strings) {
            HttpURLConnection conn = null;
            try {
                // Only the first argument is used; execute passes a single URL.
                URL url = new URL(strings[ZERO_VALUE]);
                // Firebase Performance wraps the connection to record the request. The cast below
                // needs an HTTP or HTTPS URL, and any other kind throws into the catch block.
                URLConnection connection = FirebasePerfUrlConnection.instrument(url.openConnection());
                conn = (HttpURLConnection) connection;

                InputStream inputStream = conn.getInputStream();
                // No charset is given, so the Android default (UTF-8) decodes the page; the
                // accented words in the date and time patterns rely on that decoding.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

                String line;

                contentBuilder = new StringBuilder();
                // readLine drops line endings, and "\n" puts them back so the text keeps its
                // lines.
                while ((line = br.readLine()) != null) {
                    contentBuilder.append(line).append("\n");
                }
                content = contentBuilder.toString();

                br.close();

                // The views may only be changed on the main thread, so the refresh is posted to
                // the activity.
                activity.runOnUiThread(() -> {
                    subtitle.setText(parseSubTitle());
                    data.setText(parseData());
                    price.setText(parsePrice());
                    table1Value1.setText(parseS3());
                    table1Value2.setText(parseS2());
                    table1Value3.setText(parseS1());
                    table1Value4.setText(parsePP());
                    table1Value5.setText(parseR1());
                    table2Value1.setText(parseR1());
                    table2Value2.setText(parseR2());
                    table2Value3.setText(parseR3());
                    table2Value4.setText(parseR4());
                    table2Value5.setText(parseR5());
                });
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> messageHelper.showSnackbar(activity.findViewById(android.R.id.content),
                        activity.getString(R.string.msg_error_pivot), R.drawable.ic_error, "#D32F2F"));
            } finally {
                // conn is still null if the URL or openConnection failed before the assignment.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Returns the first "HH:MM" found in "- HH:MM hs" with the time zone; for example, "- 17:45 hs"
     * gives "17:45 Horário de Brasília".
     * Returns "" when content is null or nothing matches.
     */
    public String parseSubTitle() {
        String regex = "- ([0-9]{2}:[0-9]{2}) hs";
        if (content != null) {
            // find() resumes after the previous match, so only the first "HH:MM" that is followed
            // by " hs" is used.
            Matcher matcher = Pattern.compile(regex).matcher(content);
            if (matcher.find()) {
                String selectedData = matcher.group(1) + " Horário de Brasília";
                subtitle.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    /**
     * Captures the first date after "- Última atualização" plus two spaces, in the form
     * NN/NN/NNNN; it writes it to data and returns it, or returns "".
     */
    public String parseData() {
        String regex = "- Última atualização  ([0-9]{2}/[0-9]{2}/[0-9]{4})";
        if (content != null){
            Matcher matcher = Pattern.compile(regex).matcher(content);
            if (matcher.find()) {
                String selectedData = matcher.group(1);
                data.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    /**
     * Captures the text after the display_sp span tag up to the first '<' or '/'. For example,
     * "<span class=display_sp>125.300</span>" gives "125.300". The result is written to price and
     * returned.
     */
    public String parsePrice() {
        String regex = "<span class=display_sp\\s*>([^</]+)";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            if (matcher.find()) {
                String selectedData = matcher.group(1);
                price.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    /**
     * Every level parser compiles the same pattern and starts from the beginning of content, so
     * the number of find() calls picks the Nth match: S1 takes the first. A value needs exactly
     * three digits, a comma, two digits and two spaces, so "<span class=diary-body-2-bold>118,35
     * " gives "118,35".
     */
    public String parseS1() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            if (matcher.find()) {
                String selectedData = matcher.group(1);
                table1Value3.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseS2() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Two finds select the second match; with fewer than two matches the && chain stops
            // early and "" is returned.
            if (matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table1Value2.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseS3() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Third match, shown first in table 1.
            if (matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table1Value1.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parsePP() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Ninth occurrence, after R5.
            if (matcher.find() && matcher.find() && matcher.find() && matcher.find() && matcher.find()
                    && matcher.find() && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table1Value4.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseR1() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Fourth match; it is written to both table1Value5 and table2Value1.
            if (matcher.find() && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table1Value5.setText(selectedData);
                table2Value1.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseR2() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Fifth match.
            if (matcher.find() && matcher.find() && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table2Value2.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseR3() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Sixth match.
            if (matcher.find() && matcher.find() && matcher.find()
                    && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table2Value3.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }

    public String parseR4() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Seventh match.
            if (matcher.find() && matcher.find() && matcher.find()
                    && matcher.find() && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table2Value4.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }


    public String parseR5() {
        String regex = "<span class=diary-body-2-bold>([0-9]{3},[0-9]{2})  ";
        if (content != null) {
            Matcher matcher = Pattern.compile(regex).matcher(content);
            // Eighth match, the last resistance level before PP.
            if (matcher.find() && matcher.find() && matcher.find()
                    && matcher.find() && matcher.find() && matcher.find() && matcher.find() && matcher.find()) {
                String selectedData = matcher.group(1);
                table2Value5.setText(selectedData);
                return selectedData;
            }
        }
        return "";
    }
}
