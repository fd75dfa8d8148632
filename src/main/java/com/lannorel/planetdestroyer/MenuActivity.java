/*
 * Runs the main menu. The play button starts PlayActivity, the levels button opens LevelsActivity
 * for a result, and the website button opens a web page through the system VIEW action. A level
 * chosen in the picker comes back through onActivityResult into selectedLevel. The next play tap
 * forwards it once as the "mLevel" extra and then clears it; without a pick, play starts with no
 * level extra.
 */
package com.lannorel.planetdestroyer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActivity extends Activity implements View.OnClickListener {
    public Button mPlayButton;
    public Button mLevelsButton;
    public Button mWebsiteButton;
    // 9999999 means no level has been picked
    public int selectedLevel = 9999999;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        this.getMenuInflater().inflate(R.menu.activity_menu, menu);
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_menu);
        View view = this.findViewById(R.id.b_play);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_play)");
        this.mPlayButton = (Button) view;
        this.mPlayButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_levels);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_levels)");
        this.mLevelsButton = (Button) view;
        this.mLevelsButton.setOnClickListener(this);
        view = this.findViewById(R.id.b_website);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.b_website)");
        this.mWebsiteButton = (Button) view;
        this.mWebsiteButton.setOnClickListener(this);
        view = this.findViewById(R.id.game_name);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.game_name)");
        ImageView imageView = (ImageView) view;
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (Intrinsics.areEqual(this.mPlayButton, v)) {
            Intent intent = new Intent(this, PlayActivity.class);
            // The pick is used only once. After it is sent the field goes back to 9999999, so a
            // later play tap with no new pick sends no extra.
            if (this.selectedLevel != 9999999) {
                intent.putExtra("mLevel", this.selectedLevel);
                this.selectedLevel = 9999999;
            }

            this.startActivity(intent);
        } else if (Intrinsics.areEqual(this.mLevelsButton, v)) {
            Intent intent = new Intent(this, LevelsActivity.class);
            // This request code must match the one checked in onActivityResult, or the picked
            // level is ignored.
            this.startActivityForResult(intent, 9347643);
        } else if (Intrinsics.areEqual(this.mWebsiteButton, v)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://www.gamestudio.example"));
            this.startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The back button in the picker returns RESULT_CANCELED, so selectedLevel keeps whatever
        // value it had before.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9347643) {
                if (data != null) {
                    // If the extra is absent, the default 9999999 again means no pick. For
                    // example, a returned 4 is stored here and sent on the next play tap.
                    this.selectedLevel = data.getIntExtra("mLevel", 9999999);
                }
            }
        }

    }
}
