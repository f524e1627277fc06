/*
 * Keeps a local table of device tips through ORMLite and serves them newest first. Every read goes
 * through one query ordered by descending local id and capped at 30 rows. After each insert, a
 * prune pass deletes any row that query would not return, so the table holds at most the 30 newest
 * tips. Database errors never reach callers: each public method logs them through ErrorReporter2
 * and returns null, an empty list or nothing.
 */
package com.garnenex.tips.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.store.TipStore;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceTipDao extends BaseDaoImpl<DeviceTip, Long> implements TipStore {
    /**
     * Caps both the rows any read returns and the rows that survive a prune.
     */
    private static final int MAX_TIPS = 30;
    public DeviceTipDao(ConnectionSource connectionSource, Class<DeviceTip> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    public DeviceTip getLatestTip() {
        DeviceTip tip = null;
        try {
            // queryForFirst gives null on an empty table, and a failed query also leaves null, so
            // callers must handle null either way.
            tip = sortedTipQuery().queryForFirst();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error getting a latest tip",e);
        }

        return tip;
    }

    public List<DeviceTip> getAllTips(){
        // Returned as is when the query fails, so a failure looks the same as an empty table.
        List<DeviceTip> tips = Collections.emptyList();
        try {
            tips = sortedTipQuery().query();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error getting all tips",e);
        }

        return tips;
    }


    @Override
    public void addTip(DeviceTip tip) {
        try {
            // create fills tip.id with the generated key. The prune runs only after a successful
            // insert; for example, the 31st add deletes the oldest row and leaves 30.
            this.create(tip);
            this.pruneTips();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error adding tip to database",e);
        }
    }

    public void updateTip(DeviceTip tip){
        try {
            this.update(tip);
        } catch(SQLException e) {
            ErrorReporter2.getInstance().logError("Error updating tip",e);
        }
    }

    @Override
    public void updateTipVote(DeviceTip tip) {
        try {
            UpdateBuilder<DeviceTip, Long> updateBuilder = this.updateBuilder();
            // Only the rating column is written; other changed fields on the tip are not saved
            // here.
            updateBuilder.updateColumnValue(DeviceTip.DEVICE_TIP_RATING, tip.rating);
            // Matches on the server tip_id column, not the local generated id, so every stored row
            // with that tip_id gets the new rating.
            updateBuilder.where().eq(DeviceTip.DEVICE_TIP_ID, tip.tipId);
            updateBuilder.update();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error updating tip", e);
        }
    }

    private void pruneTips() throws SQLException {
        // The kept set is the newest 30 ids from the same query used for reads, so the rows
        // deleted are exactly those no read would return.
        List<DeviceTip> tips = this.getAllTips();
        Set<Long> keptIds = new HashSet<>(tips.size());
        for(DeviceTip tip : tips){
            keptIds.add(tip.id);
        }
        DeleteBuilder<DeviceTip, Long> deleteBuilder = this.deleteBuilder();
        deleteBuilder.where().notIn(DeviceTip.COLUMN_ID, keptIds);
        deleteBuilder.delete();
    }


    private QueryBuilder<DeviceTip, Long> sortedTipQuery() throws SQLException {
        // Descending order on the local generated id puts the newest insert first; the limit makes
        // the 30-row cap apply to every read.
        return this.queryBuilder().orderBy(DeviceTip.COLUMN_ID, false).limit(Long.valueOf(MAX_TIPS));
    }


}
