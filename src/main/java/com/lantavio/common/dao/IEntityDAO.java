package com.lantavio.common.dao;

import java.util.Collection;
import java.util.List;

/**
 * Generic DAO of one entity type.
 */
public interface IEntityDAO<T> {

	/**
	 * Returns null when no entity has this id.
	 */
	T findById(Long id);

	/**
	 * The one entity whose property equals value, or null.
	 */
	T findUniqueBy(String property, Object value);

	List<T> findAll();

	void save(T entity);

	T merge(T entity);

	void update(T entity);

	void deleteByIds(Long[] ids);

	void deleteAll(Collection<T> entities);
}
