/*
 * Reads the broadcast's extras, binds its views and button listeners, then starts SynopsisLoader.
 * The listeners and the loader each receive this activity, and its fields are package-private, so
 * they can reach the extras, the views and the lists through it. Every extra and view field is set
 * before execute is called, so anything the loader reads from the activity is in place when it
 * starts.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One broadcast's details, loaded by SynopsisLoader, with a calendar reminder and IMDb and
 * FilmAffinity searches. The extras are those CanalClickListener and ProgramItemClickListener put.
 */
public class Pase extends AppCompatActivity {
    Context context;
    String emissionId;
    String title;
    String hour;
    String dayOffset;
    // The channel tag, which AppUtils.addCalendarEvent turns into the channel's name.
    String eventDescription;
    String synopsis;
    String description;
    String programTitle;
    String genre;
    String factSheet;
    Bitmap poster;
    Bitmap headerImage;
    /**
     * Both lists start empty and untyped, and nothing in this class fills them.
     */
    List upcoming = new ArrayList();
    List gallery = new ArrayList();
    TextView genreView;
    TextView synopsisView;
    ImageView posterView;
    ImageView headerView;
    LinearLayout factSheetLayout;
    LinearLayout upcomingSection;
    TextView galleryLabel;
    HorizontalScrollView galleryScroll;
    LinearLayout galleryLayout;
    NestedScrollView scrollView;
    ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pase);
        // Kept as a field so that code holding the activity can use it as a Context.
        context = this;
        // The activity needs extras: getExtras returns null when the intent carries none, and the
        // first getString would then throw. A missing key only gives null.
        Bundle extras = getIntent().getExtras();
        emissionId = extras.getString("id");
        title = extras.getString("titulo");
        hour = extras.getString("hora");
        eventDescription = extras.getString("canal");
        dayOffset = extras.getString("posicion");
        // Until the details load, the programme title stands for the one the server gives.
        programTitle = title;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        genreView = (TextView) findViewById(R.id.genreView);
        synopsisView = (TextView) findViewById(R.id.synopsisView);
        posterView = (ImageView) findViewById(R.id.posterView);
        headerView = (ImageView) findViewById(R.id.headerView);
        factSheetLayout = (LinearLayout) findViewById(R.id.factSheetLayout);
        upcomingSection = (LinearLayout) findViewById(R.id.upcomingSection);
        galleryLabel = (TextView) findViewById(R.id.galleryLabel);
        galleryScroll = (HorizontalScrollView) findViewById(R.id.galleryScroll);
        galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        loadingView = (ProgressBar) findViewById(R.id.loadingView);

        // Each button listener gets the activity itself, so a tap reads the fields as they stand
        // at that moment, whether the details have loaded or not.
        findViewById(R.id.reminderButton).setOnClickListener(new ReminderClickListener(this));
        findViewById(R.id.imdbButton).setOnClickListener(new ImdbSearchListener(this));
        findViewById(R.id.filmAffinityButton).setOnClickListener(new FilmAffinitySearchListener(this));

        // The loader is started last, after every view lookup, so it never meets an unassigned
        // view field.
        new SynopsisLoader(this).execute();
    }
}
