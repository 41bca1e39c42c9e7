package com.fennotia.canalplus;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Programme search: a word, a day, a category and a time window, run by SearchLoader into
 * resultsView.
 */
public class SearchActivity extends AppCompatActivity {
    Context context;
    EditText searchText;
    Spinner daySpinner;
    Spinner categorySpinner;
    Button startButton;
    Button endButton;
    RecyclerView resultsView;

    /**
     * Points the guide server's fixed address at the "servidor" setting when it is set.
     */
    static String resolveUrl(Context context, String url) {
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString("servidor", "");
        return server.equals("") ? url : url.replace("http://203.0.113.10", server);
    }

    static String twoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    /**
     * Opens a 24-hour picker set to the button's "HH:mm"; TimeSetListener writes the pick back.
     */
    void showTimePicker(Button button) {
        String[] time = button.getText().toString().split(":");
        new TimePickerDialog(this, new TimeSetListener(this, button), Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        searchText = (EditText) findViewById(R.id.searchText);
        daySpinner = (Spinner) findViewById(R.id.daySpinner);
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        startButton = (Button) findViewById(R.id.startButton);
        endButton = (Button) findViewById(R.id.endButton);
        resultsView = (RecyclerView) findViewById(R.id.resultsView);

        findViewById(R.id.searchButton).setOnClickListener(new SearchButtonListener(this));
        findViewById(R.id.closeButton).setOnClickListener(new CloseSearchListener(this));
        startButton.setOnClickListener(new StartTimeClickListener(this));
        startButton.setOnFocusChangeListener(new StartTimeFocusListener(this));
        endButton.setOnClickListener(new EndTimeClickListener(this));
        endButton.setOnFocusChangeListener(new EndTimeFocusListener(this));
        // The search field starts with focus, ready for typing.
        searchText.requestFocus();
        // The results carry Directo and Estreno labels, as the other lists do.
        com.beardedhen.androidbootstrap.TypefaceProvider.registerDefaultIconSets();
    }
}
