package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Only one instance per component, so the Log and PageCountHelper kept here are shared by every
 * user of this mapper.
 */
@Singleton
public class QueryMapperImpl implements QueryMapper {

    public final Log log;

    public final PageCountHelper pageCountHelper;

    @Inject
    public QueryMapperImpl(ApiConfigManager apiConfigManager, Log log, Converter converter,
                           PageCountHelper pageCountHelper) {
        this.log = log;
        this.pageCountHelper = pageCountHelper;

    }

}
