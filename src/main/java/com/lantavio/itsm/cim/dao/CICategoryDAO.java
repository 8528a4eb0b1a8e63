package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.entity.CICategory;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * The categories of the configuration items; a tree hangs under each root category.
 */
public class CICategoryDAO extends BaseDAOImplHibernate<CICategory> implements ICICategoryDAO {

	/**
	 * Held by this DAO instance and shared by all its callers, which is why both methods below are
	 * synchronized.
	 */
	private Long latestCICategoryNo;

	/**
	 * The root categories (no parent) whose categoryRoot is ciTypeCode.
	 */
	@SuppressWarnings("unchecked")
	public List<CICategory> findConfigurationItems(String ciTypeCode) {
		return DetachedCriteria.forClass(CICategory.class)
				.add(Restrictions.eq("categoryRoot", ciTypeCode)).add(Restrictions.isNull("parent"))
				.getExecutableCriteria(getSession()).list();
	}

	/**
	 * The root category of categoryRoot, or null.
	 */
	public CICategory findConfigureItemTree(String categoryRoot) {
		List<CICategory> roots = findConfigurationItems(categoryRoot);
		// With several roots, the first in query order is returned, and the query sets no order.
		return roots.isEmpty() ? null : roots.get(0);
	}

	/**
	 * Setting null makes the next call read the stored maximum again.
	 */
	public synchronized void setLatestCICategoryNo(Long latestCategoryNo) {
		this.latestCICategoryNo = latestCategoryNo;
	}

	/**
	 * The number after the latest one; without one recorded, after the highest stored.
	 */
	public synchronized Long getNextCICategoryNo() {
		if (latestCICategoryNo == null) {
			// The table is read only when no number is held; after that, numbers are counted in
			// memory, so rows added elsewhere go unseen.
			Number max = (Number) DetachedCriteria.forClass(CICategory.class)
					.setProjection(Projections.max("cno")).getExecutableCriteria(getSession())
					.uniqueResult();
			// An empty table counts from 0, so the first number is 1.
			latestCICategoryNo = max == null ? 0L : max.longValue();
		}
		latestCICategoryNo = latestCICategoryNo + 1;
		return latestCICategoryNo;
	}
}
