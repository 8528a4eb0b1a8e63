/*
 * Gives one entity class its generic DAO operations on the session bound to the current
 * transaction. The entity class is read once from the subclass's type argument. findPageByCriteria
 * turns a caller's criteria into a count query and then back into a paged query.
 */
package com.lantavio.common.dao;

import com.lantavio.common.dto.PageDTO;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.CriteriaImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Hibernate implementation of IEntityDAO on the current session. Its methods join the caller's
 * transaction, or run in one of their own when the caller has none.
 */
@Transactional
public class BaseDAOImplHibernate<T> implements IEntityDAO<T> {

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Works only when the runtime class extends this one directly with a concrete type, as RoleDAO
	 * does with Role; otherwise the cast throws ClassCastException at construction.
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass()
			.getGenericSuperclass()).getActualTypeArguments()[0];

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	public T findById(Long id) {
		return getSession().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public T findUniqueBy(String property, Object value) {
		// Null when nothing matches; NonUniqueResultException when more than one row does.
		return (T) getSession().createCriteria(entityClass)
				.add(Restrictions.eq(property, value)).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public List<T> findAll() {
		return getSession().createCriteria(entityClass).list();
	}

	public void save(T entity) {
		getSession().save(entity);
	}

	@SuppressWarnings("unchecked")
	public T merge(T entity) {
		// Returns the managed copy; the argument stays detached.
		return (T) getSession().merge(entity);
	}

	public void update(T entity) {
		getSession().update(entity);
	}

	public void deleteByIds(Long[] ids) {
		for (Long id : ids) {
			// Ids without a row load null and are skipped.
			T entity = findById(id);
			if (entity != null) {
				getSession().delete(entity);
			}
		}
	}

	public void deleteAll(Collection<T> entities) {
		for (T entity : entities) {
			getSession().delete(entity);
		}
	}

	/**
	 * The rows of the criteria from offset start, at most limit of them, with the total count.
	 */
	@SuppressWarnings("unchecked")
	public PageDTO findPageByCriteria(DetachedCriteria detachedCriteria, int start, int limit) {
		CriteriaImpl criteria = (CriteriaImpl) detachedCriteria.getExecutableCriteria(getSession());
		// The orders are taken out for the count and put back for the page.
		List<CriteriaImpl.OrderEntry> orders = new ArrayList<CriteriaImpl.OrderEntry>();
		for (Iterator<CriteriaImpl.OrderEntry> it = criteria.iterateOrderings(); it.hasNext();) {
			orders.add(it.next());
			it.remove();
		}
		// The orders are out because some databases reject ORDER BY on plain columns in a count.
		Number total = (Number) criteria.setProjection(Projections.rowCount()).uniqueResult();
		criteria.setProjection(null);
		// The projection switched results to projection rows; this restores root entities and
		// replaces any transformer the caller set.
		criteria.setResultTransformer(Criteria.ROOT_ENTITY);
		for (CriteriaImpl.OrderEntry order : orders) {
			criteria.addOrder(order.getOrder());
		}
		PageDTO page = new PageDTO();
		// start is a zero-based offset: start 20 with limit 10 returns rows 21 to 30.
		page.setData(criteria.setFirstResult(start).setMaxResults(limit).list());
		page.setTotalSize(total.intValue());
		return page;
	}
}
