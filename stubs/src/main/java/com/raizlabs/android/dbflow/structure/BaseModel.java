// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves itself through the adapter registered for its class. */
public class BaseModel implements Model {
    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public boolean save() {
        return adapter().save(this);
    }

    @Override
    public boolean delete() {
        return adapter().delete(this);
    }

    @Override
    public boolean update() {
        return adapter().update(this);
    }

    @Override
    public long insert() {
        return adapter().insert(this);
    }

    @Override
    public boolean exists() {
        return adapter().exists(this);
    }

    public void load() {
        adapter().load(this);
    }

    public ModelAdapter<BaseModel> getModelAdapter() {
        return adapter();
    }
}
