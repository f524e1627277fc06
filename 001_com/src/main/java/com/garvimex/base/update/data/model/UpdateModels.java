package com.garvimex.base.update.data.model;

import java.util.HashMap;

/**
 * <p>
 * Extra fields written into every daily update request.
 * </p>
 */

public final class UpdateModels {

    public static HashMap<String, Object> commonFields = new HashMap<>();

    public static HashMap<String, Object> platformFields = new HashMap<>();

}
