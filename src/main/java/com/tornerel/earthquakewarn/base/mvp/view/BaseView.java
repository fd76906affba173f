package com.tornerel.earthquakewarn.base.mvp.view;

import com.jess.arms.mvp.IView;

/**
 *
 * View基类
 */
public interface BaseView extends IView {

}
