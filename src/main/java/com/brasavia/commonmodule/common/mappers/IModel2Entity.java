/*
 * Converts model objects of type R to entity objects of type T, either one at a time or as a whole
 * list.
 */
package com.brasavia.commonmodule.common.mappers;

import java.util.List;

public interface IModel2Entity<R, T> {


    /**
     * 转换单个模型对象为实体对象
     */
    T one2one(R model);


    /**
     * 把集合转换为列表
     *
     * @param models list列表
     */
    List<T> more2more(List<R> models);
}
