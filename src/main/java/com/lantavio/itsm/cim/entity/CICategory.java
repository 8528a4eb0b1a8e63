package com.lantavio.itsm.cim.entity;

import com.lantavio.common.config.category.entity.Category;

import javax.persistence.Cacheable;
import javax.persistence.Entity;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 
 * @ClassName: CICategory
 * @Description: 配置项分类
 */
@Entity
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class CICategory extends Category {
}
