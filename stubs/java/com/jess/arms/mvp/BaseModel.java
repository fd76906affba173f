// Stand-in for MVPArms' BaseModel (com.jess.arms.mvp): a model that reaches the network and the cache
// through the repository manager.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    /**
     * The model holds nothing that needs releasing; the repository manager lives as long as the app.
     */
    @Override
    public void onDestroy() {
    }
}
