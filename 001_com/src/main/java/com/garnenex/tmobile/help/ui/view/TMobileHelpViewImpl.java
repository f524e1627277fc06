/*
 * Builds the help screen from a layout and turns button taps and grid selections into
 * notifications on three observables, each created lazily. Its observer takes HelpState objects
 * and shows, hides and reconfigures the background, enrolled header, buttons and troubleshooting
 * grid to match. The click and grid listeners are set in the constructor, but each one fires only
 * after the matching getter has created its observable; until then taps are dropped. Category
 * observers receive the key string stored at the tapped title's index.
 */
package com.garnenex.tmobile.help.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.tips.ui.IndicatorListener;
import com.garnenex.tips.ui.MDStaticGridLayout;
import com.garnenex.tmobile.help.ui.state.HelpState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class TMobileHelpViewImpl extends FrameLayout implements HelpView {
  private ImageView backgroundImage;
  private ViewGroup enrolledLayout;
  private TextView enrolledMessage;
  private TextView enrolledAfterHoursMessage;
  private ViewGroup enrolledButtonsLayout;
  private Button callButton;
  private Button chatButton;
  private TextView enrolledTroubleshootingHeader;
  private TextView unenrolledTroubleshootingHeader;
  private MDStaticGridLayout troubleshootingGrid;

  @Nullable
  private Observer visibilityObserver = null;
  @Nullable private Observable callObservable = null;
  @Nullable private Observable chatObservable = null;
  @Nullable
  private Observable categoryObservable = null;
  /**
   * categoryKeys and categoryTitles are parallel arrays. The grid shows the titles, and the index
   * it reports is used to look up a key, so a title index with no matching key would throw
   * ArrayIndexOutOfBoundsException.
   */
  private String[] categoryKeys;
  private String[] categoryTitles;

  public TMobileHelpViewImpl(@NonNull Context context) {
    super(context);

    inflate(context, R.layout.tmobile_help, this);

    backgroundImage = findViewById(R.id.tmobile_help_background_image);
    enrolledLayout = findViewById(R.id.tmobile_help_header_enrolled_layout);
    enrolledMessage = enrolledLayout.findViewById(R.id.tmobile_help_enrolled_message);
    enrolledAfterHoursMessage = enrolledLayout.findViewById(R.id.tmobile_help_enrolled_afterhours_message);
    enrolledButtonsLayout = findViewById(R.id.tmobile_help_enrolled_buttons_layout);

    callButton = enrolledButtonsLayout.findViewById(R.id.tmobile_help_enrolled_button_call);
    callButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // callObservable stays null until getCallObservable is first called, so a tap before then
        // notifies nobody.
        if (callObservable != null) {
          callObservable.notifyObservers();
        }
      }
    });

    chatButton = enrolledButtonsLayout.findViewById(R.id.tmobile_help_enrolled_button_chat);
    chatButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (chatObservable != null) {
          chatObservable.notifyObservers();
        }
      }
    });

    enrolledTroubleshootingHeader = findViewById(R.id.tmobile_help_troubleshooting_header_enrolled);
    unenrolledTroubleshootingHeader = findViewById(R.id.tmobile_help_troubleshooting_header_unenrolled);

    troubleshootingGrid = findViewById(R.id.tmobile_help_troubleshooting_categories);
    categoryKeys = getResources().getStringArray(R.array.troubleshooting_categories_grid_categories);
    categoryTitles = getResources().getStringArray(R.array.troubleshooting_categories_grid_titles);
    troubleshootingGrid.setContent(categoryTitles, new IndicatorListener() {
      @Override
      public void onIndexChanged(int position) {
        if (categoryObservable != null) {
          // The grid position picks the key, not the title. For example, position 2 sends
          // categoryKeys[2] as the notification argument.
          categoryObservable.notifyObservers(categoryKeys[position]);
        }
      }
    });
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // The grid is asked for another layout pass only when this view's bounds changed, not on every
    // layout.
    if (changed) {
      troubleshootingGrid.requestLayout();
    }
  }

  @NonNull
  @Override
  public Observer observer() {
    // Created on the first call and then reused, so the caller that adds this observer and the one
    // that later removes it get the same instance.
    if (visibilityObserver == null) {
      visibilityObserver = new VisibilityObserver();
    }

    return visibilityObserver;
  }

  @NonNull
  @Override
  public Observable getCallObservable() {
    // The same lazy creation applies to all three observables. Each is created once and kept, so
    // observers added to it stay attached until deleted.
    if (callObservable == null) {
      callObservable = new ChangeNotifyingObservable();
    }

    return callObservable;
  }

  @NonNull
  @Override
  public Observable getChatObservable() {
    if (chatObservable == null) {
      chatObservable = new ChangeNotifyingObservable();
    }

    return chatObservable;
  }

  @NonNull
  @Override
  public Observable getCategoryObservable() {
    if (categoryObservable == null) {
      categoryObservable = new ChangeNotifyingObservable();
    }

    return categoryObservable;
  }

  // Marks itself as changed so that every notify call reaches the observers.
  private static class ChangeNotifyingObservable extends Observable {
    @Override
    public void notifyObservers() {
      // java.util.Observable.notifyObservers returns without calling anyone unless hasChanged is
      // true. Without setChanged, repeated taps would reach no observer.
      setChanged();
      super.notifyObservers();
      clearChanged();
    }

    @Override
    public void notifyObservers(Object object) {
      // Same sequence with an argument. The object is passed to each observer's update as its
      // second parameter.
      setChanged();
      super.notifyObservers(object);
      clearChanged();
    }
  }

  /**
   * Objects that are neither Hidden nor Availability, null included, leave the view as it is.
   */
  private class VisibilityObserver implements Observer {
    @Override
    public void update(Observable observable, Object object) {
      if (object instanceof HelpState.Hidden) {
        setVisibility(GONE);
      } else if (object instanceof HelpState.Availability) {
        setVisibility(VISIBLE);

        if (object instanceof HelpState.Available) {
          final HelpState.Available available = (HelpState.Available) object;

          // afterHours chooses the after-hours background and message and disables both call and
          // chat. chatEnabled only decides whether chat is shown. With afterHours true and
          // chatEnabled true, the chat button is visible but disabled and the call button is
          // disabled.
          backgroundImage.setImageResource(available.afterHours ? R.drawable.tmobile_help_enrolled_afterhours : R.drawable.tmobile_help);
          enrolledLayout.setVisibility(VISIBLE);
          enrolledMessage.setVisibility(available.afterHours ? GONE : VISIBLE);
          enrolledAfterHoursMessage.setVisibility(available.afterHours ? VISIBLE : GONE);
          enrolledButtonsLayout.setVisibility(VISIBLE);
          callButton.setEnabled(!available.afterHours);
          chatButton.setVisibility(available.chatEnabled ? VISIBLE : GONE);
          chatButton.setEnabled(available.afterHours ? false : true);
          enrolledTroubleshootingHeader.setVisibility(available.troubleshootingEnabled ? VISIBLE : GONE);
          unenrolledTroubleshootingHeader.setVisibility(GONE);
        } else if (object instanceof HelpState.Unavailable) {
          final HelpState.Unavailable unavailable = (HelpState.Unavailable) object;

          backgroundImage.setImageResource(R.drawable.tmobile_help);
          // The enrolled message views are left as they were and hidden only through their parent
          // layout. The buttons are also disabled, not just hidden.
          enrolledLayout.setVisibility(GONE);
          enrolledButtonsLayout.setVisibility(GONE);
          callButton.setEnabled(false);
          chatButton.setEnabled(false);
          enrolledTroubleshootingHeader.setVisibility(GONE);
          unenrolledTroubleshootingHeader.setVisibility(unavailable.troubleshootingEnabled ? VISIBLE : GONE);
        }

        // This applies to both Available and Unavailable. An Availability of any other subtype
        // only becomes VISIBLE and gets this grid setting.
        troubleshootingGrid.setVisibility(((HelpState.Availability) object).troubleshootingEnabled ? VISIBLE : GONE);
      }
    }
  }
}
