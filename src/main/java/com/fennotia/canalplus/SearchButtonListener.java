/*
 * Runs a search on click: it hides the soft keyboard and then starts a new SearchLoader. A new
 * instance is needed each time because one AsyncTask can run only once.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchButtonListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        new SearchLoader(this.activity).execute(new Void[0]);
    }
}
