/*
 * Converts entity objects of type R to model objects of type T, either one at a time or as a whole
 * list.
 */
package com.brasavia.commonmodule.common.mappers;

import java.util.List;

public interface IEntity2Model<R, T> {

    /**
     * 转换单个实体对象为模型对象
     */
    T one2one(R entity);


    /**
     * 把集合转换为列表
     *
     * @return list列表
     */
    List<T> more2more(List<R> entities);
}
