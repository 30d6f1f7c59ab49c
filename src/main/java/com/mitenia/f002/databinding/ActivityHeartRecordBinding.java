/*
 * Inflates the heart record layout and binds its three text views to final fields, so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the view tree
 * and hands it to bind, or calls bind on a tree that already exists. bind either returns a
 * complete binding or throws a NullPointerException naming the first required view it cannot find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeartRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView heartFitness;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView heartTime;

  private ActivityHeartRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRecordHeartFitness, @NonNull TextView tvRecordHeartRate,
      @NonNull TextView tvRecordHeartTime) {
    this.rootView = rootView;
    this.heartFitness = tvRecordHeartFitness;
    this.heartRate = tvRecordHeartRate;
    this.heartTime = tvRecordHeartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, and the call
    // returns the layout's own root rather than parent, which is what bind needs. The addView
    // below then does the attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_heart_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its id.
    int id;
    missingId: {
      id = R.id.tv_record_heart_fitness;
      TextView tvRecordHeartFitness = rootView.findViewById(id);
      if (tvRecordHeartFitness == null) {
        break missingId;
      }

      id = R.id.tv_record_heart_rate;
      TextView tvRecordHeartRate = rootView.findViewById(id);
      if (tvRecordHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_record_heart_time;
      TextView tvRecordHeartTime = rootView.findViewById(id);
      if (tvRecordHeartTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ActivityHeartRecordBinding((RelativeLayout) rootView, tvRecordHeartFitness,
          tvRecordHeartRate, tvRecordHeartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
