/*
 * Builds a question panel with yes, no, opt-out and close controls inflated into this view, where
 * each click calls complete(null) on one of four replaceable callbacks. The constructor sets the
 * question and the two answer labels from resource ids. The setters can swap a callback at any
 * time, because each click listener reads its field when it fires rather than capturing it at
 * setup.
 */
package com.garnenex.lean.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.common.util.Callback;
import com.garvimex.android.R;

@SuppressLint("ViewConstructor")
public class SlideOverChoice extends RelativeLayout {

   private Callback<Void> yesCallback;
   private Callback<Void> noCallback;
   private Callback<Void> optOutCallback;
   private Callback<Void> closeCallback;

   public SlideOverChoice(final Activity activity, final int questionResId, final int yesResId,
         final int noResId) {
      super(activity);
      setupViews(activity, questionResId, yesResId, noResId);
   }

   private void setupViews(final Activity activity, final int questionResId, final int yesResId,
         final int noResId) {

      LayoutInflater.from(activity).inflate(R.layout.slide_over_choice_layout, this);

      // One shared no-op callback fills all four fields first, so a click that comes before the
      // matching setter runs still finds a non-null callback, unless a setter is later given null.
      final Callback<Void> blankCallback = new Callback<Void>() {

         @Override
         protected void onComplete(final Void result) {
         }
      };

      // initialize callbacks to blank in case they aren't set
      setYesCallback(blankCallback);
      setNoCallback(blankCallback);
      setOptOutCallback(blankCallback);
      setCloseCallback(blankCallback);

      // question text
      final TextView questionText = (TextView) findViewById(R.id.question);
      questionText.setText(questionResId);

      // close callback
      final ImageButton closeButton = (ImageButton) findViewById(R.id.enjoyment_close_button);
      closeButton.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(final View v) {
            closeCallback.complete(null);
         }
      });

      // positive response callback
      final Button enjoyingYes = (Button) findViewById(R.id.enjoying_yes);
      // yesResId and noResId label only the two answer buttons; the opt-out button keeps whatever
      // text the layout gives it.
      enjoyingYes.setText(yesResId);
      enjoyingYes.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(final View v) {
            yesCallback.complete(null);
         }
      });

      // negative response callback
      final Button enjoyingNo = (Button) findViewById(R.id.enjoying_no);
      enjoyingNo.setText(noResId);
      enjoyingNo.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(final View v) {
            noCallback.complete(null);
         }
      });

      // opt out callback
      final Button optOutButton = (Button) findViewById(R.id.enjoyment_opt_out);
      optOutButton.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(final View v) {
            optOutCallback.complete(null);
         }
      });
   }

   public void setYesCallback(final Callback<Void> yesCallback) {
      this.yesCallback = yesCallback;
   }

   public void setNoCallback(final Callback<Void> noCallback) {
      this.noCallback = noCallback;
   }

   /**
    * Whatever the parameter is called, the value is stored as the callback that the opt-out button
    * completes.
    */
   public void setOptOutCallback(final Callback<Void> cancelCallback) {
      this.optOutCallback = cancelCallback;
   }
   
   /**
    * Whatever the parameter is called, the value is stored as the callback that the close image
    * button completes.
    */
   public void setCloseCallback(final Callback<Void> okCallback) {
      this.closeCallback = okCallback;
   }

}
