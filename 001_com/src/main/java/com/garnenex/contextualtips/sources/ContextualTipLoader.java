/*
 * Picks one contextual tip off the UI thread from four sources: recommended apps, unused settings,
 * reboot and metrics. loadTip starts a ParallelAsyncTask that builds the sources and draws them in
 * random order. It hands the first tip found, or null, to the callback. The source factories and
 * pickRandomTip are protected so a subclass can replace them.
 */
package com.garnenex.contextualtips.sources;

import android.content.Context;

import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.UICallback;
import com.garnenex.contextualtips.data.model.ContextualTip;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ContextualTipLoader {

    private Context context;

    public ContextualTipLoader(Context context) {
        this.context = context;
    }

    public void loadTip(final UICallback<ContextualTip> callback) {
        new ParallelAsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                return loadInBackground((Void[]) params);
            }

            protected Void loadInBackground(Void... params) {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // remove would throw UnsupportedOperationException.
                ArrayList<ContextualTipSource> sources = new ArrayList<ContextualTipSource>(Arrays.asList(
                        createRecommendedAppSource(),
                        createUnusedSettingSource(),
                        createRebootSource(),
                        createMetricSource()
                ));
                // Try the sources in random order until one of them yields a tip
                ContextualTip tip = null;
                while (tip == null && sources.size() > 0) {
                    // Each pass removes one source, so the loop stops after at most four tries
                    // even if every source is empty.
                    int index = new SecureRandom().nextInt(sources.size());
                    ContextualTipSource source = sources.remove(index);
                    tip = pickRandomTip(source);
                }
                // Passes null when no source yielded a tip, which the overlay checks for before
                // showing anything.
                callback.complete(tip);
                return null;
            }
        }.executeInParallel(new Void[0]);
    }

    protected ContextualTipSource createRecommendedAppSource() {
        return RecommendedAppTipSource.create(context);
    }

    protected ContextualTipSource createUnusedSettingSource() {
        return new UnusedSettingTipSource();
    }

    protected ContextualTipSource createRebootSource() {
        return RebootTipSource.create();
    }

    protected ContextualTipSource createMetricSource() {
        return MetricTipSource.create(context);
    }

    /**
     * Picks a uniform random element by advancing the iterator index times, so with three tips and
     * index 2 it skips two and returns the third. A null or empty collection returns null so the
     * loader moves on to another source.
     */
    protected ContextualTip pickRandomTip(ContextualTipSource source) {
        Collection<? extends ContextualTip> tips = source.getTips();
        if (tips == null || tips.size() == 0) {
            return null;
        }
        int index = new SecureRandom().nextInt(tips.size());
        Iterator<? extends ContextualTip> iterator = tips.iterator();
        for (int i=0; i<index; i++) {
            iterator.next();
        }
        return iterator.next();
    }


}
