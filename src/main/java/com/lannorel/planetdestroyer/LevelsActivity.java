/*
 * Shows a level-picker screen and returns the chosen level to whichever activity started it for a
 * result. onCreate looks up the back button and sixteen level buttons and makes this activity the
 * click listener of each. onClick then maps the clicked button to a zero-based index in the
 * "mLevel" extra of resultIntent, sets RESULT_OK and finishes. The back button finishes without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as its own listener, so one onClick has to tell all seventeen buttons apart by comparing
 * the clicked view against each field.
 */
public final class LevelsActivity extends Activity implements View.OnClickListener {
    /**
     * Every button field is assigned in onCreate; onClick compares against these, so each must be
     * set before any click arrives.
     */
    public Button mBackButton;
    public Button mLevelButton1;
    public Button mLevelButton2;
    public Button mLevelButton3;
    public Button mLevelButton4;
    public Button mLevelButton5;
    public Button mLevelButton6;
    public Button mLevelButton7;
    public Button mLevelButton8;
    public Button mLevelButton9;
    public Button mLevelButton10;
    public Button mLevelButton11;
    public Button mLevelButton12;
    public Button mLevelButton13;
    public Button mLevelButton14;
    public Button mLevelButton15;
    public Button mLevelButton16;
    /**
     * One result intent per activity instance; putExtra replaces any earlier "mLevel" value,
     * though each branch finishes right after writing it.
     */
    public Intent resultIntent = new Intent();

    /**
     * Checks the buttons in order and acts on the first match. A view that matches none of them
     * falls through every branch and nothing happens. areEqual is null-safe, so a field that is
     * still unset compares unequal to a real view.
     */
    @Override
    public void onClick(final View v) {
        // Throws at once if a null view is passed in.
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (Intrinsics.areEqual(this.mBackButton, v)) {
            // Finishing without calling setResult leaves the result as RESULT_CANCELED, which
            // tells the caller that no level was chosen.
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton1, v)) {
            // Levels are sent zero-based, so the first button sends 0.
            this.resultIntent.putExtra("mLevel", 0);
            // setResult has to come before finish so that the result is delivered with the closing
            // activity.
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton2, v)) {
            this.resultIntent.putExtra("mLevel", 1);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton3, v)) {
            this.resultIntent.putExtra("mLevel", 2);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton4, v)) {
            this.resultIntent.putExtra("mLevel", 3);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton5, v)) {
            // For example, tapping the fifth button sends 4.
            this.resultIntent.putExtra("mLevel", 4);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton6, v)) {
            this.resultIntent.putExtra("mLevel", 5);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton7, v)) {
            this.resultIntent.putExtra("mLevel", 6);
            this.setResult(Activity.RESULT_OK,this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton8, v)) {
            this.resultIntent.putExtra("mLevel", 7);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton9, v)) {
            this.resultIntent.putExtra("mLevel", 8);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton10, v)) {
            // The extra is always one less than the button's number, so the tenth button sends 9.
            this.resultIntent.putExtra("mLevel", 9);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton11, v)) {
            this.resultIntent.putExtra("mLevel", 10);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton12, v)) {
            this.resultIntent.putExtra("mLevel", 11);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton13, v)) {
            this.resultIntent.putExtra("mLevel", 12);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton14, v)) {
            this.resultIntent.putExtra("mLevel", 13);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton15, v)) {
            this.resultIntent.putExtra("mLevel", 14);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        } else if (Intrinsics.areEqual(this.mLevelButton16, v)) {
            // The last button sends 15, so the values returned by this screen range from 0 to 15.
            this.resultIntent.putExtra("mLevel", 15);
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        }
    }

    /**
     * Must complete before any click is handled. It fills every button field and attaches the
     * listener, using the same four steps for each button.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, otherwise the findViewById calls below find nothing.
        this.setContentView(R.layout.activity_levels);
        View view = this.findViewById(R.id.b_back);
        // Throws, with the lookup text as its message, if the layout has no view with this id. A
        // missing button therefore fails here rather than later at the cast or at
        // setOnClickListener.
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_back)");
        // The cast throws ClassCastException if the id names a view that is not a Button.
        this.mBackButton = (Button) view;
        this.mBackButton.setOnClickListener(this);
        // view is reused for each lookup, and the value is copied into its field before the next
        // lookup.
        view = this.findViewById(R.id.b_level_1);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_1)");
        this.mLevelButton1 = (Button) view;
        this.mLevelButton1.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_2);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_2)");
        this.mLevelButton2 = (Button) view;
        this.mLevelButton2.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_3);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_3)");
        this.mLevelButton3 = (Button) view;
        this.mLevelButton3.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_4);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_4)");
        this.mLevelButton4 = (Button) view;
        this.mLevelButton4.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_5);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_5)");
        this.mLevelButton5 = (Button) view;
        this.mLevelButton5.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_6);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_6)");
        this.mLevelButton6 = (Button) view;
        this.mLevelButton6.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_7);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_7)");
        this.mLevelButton7 = (Button) view;
        this.mLevelButton7.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_8);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_8)");
        this.mLevelButton8 = (Button) view;
        this.mLevelButton8.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_9);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_9)");
        this.mLevelButton9 = (Button) view;
        this.mLevelButton9.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_10);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_10)");
        this.mLevelButton10 = (Button) view;
        this.mLevelButton10.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_11);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_11)");
        this.mLevelButton11 = (Button) view;
        this.mLevelButton11.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_12);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_12)");
        this.mLevelButton12 = (Button) view;
        this.mLevelButton12.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_13);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_13)");
        this.mLevelButton13 = (Button) view;
        this.mLevelButton13.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_14);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_14)");
        this.mLevelButton14 = (Button) view;
        this.mLevelButton14.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_15);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_15)");
        this.mLevelButton15 = (Button) view;
        this.mLevelButton15.setOnClickListener(this);
        view = this.findViewById(R.id.b_level_16);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_level_16)");
        this.mLevelButton16 = (Button) view;
        // Each button needs the listener attached; a button left out would never reach onClick,
        // and its level could not be chosen.
        this.mLevelButton16.setOnClickListener(this);
    }
}
