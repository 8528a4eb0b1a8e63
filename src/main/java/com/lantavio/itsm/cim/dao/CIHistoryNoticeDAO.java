/*
 * Counts notices with one Criteria query whose conditions come from the non-null query fields.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.dto.CIHistoryNoticeQueryDTO;
import com.lantavio.itsm.cim.entity.CIHistoryNotice;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * The notices sent for configuration items.
 */
public class CIHistoryNoticeDAO extends BaseDAOImplHibernate<CIHistoryNotice> implements ICIHistoryNoticeDAO {

	/**
	 * How many notices match every field of the query that is set.
	 */
	public Integer findPagerCiHistoryNotice(CIHistoryNoticeQueryDTO qdto) {
		DetachedCriteria deta = DetachedCriteria.forClass(CIHistoryNotice.class);
		// Each set field adds an equality, and all of them are joined by AND; with every field
		// null, all notices are counted.
		if (qdto.getCiId() != null) {
			deta.add(Restrictions.eq("ciId", qdto.getCiId()));
		}
		if (qdto.getArrivalDate() != null) {
			// Dates compare by exact value, including the time part.
			deta.add(Restrictions.eq("arrivalDate", qdto.getArrivalDate()));
		}
		if (qdto.getWarningDate() != null) {
			deta.add(Restrictions.eq("warningDate", qdto.getWarningDate()));
		}
		if (qdto.getLifeCycle() != null) {
			deta.add(Restrictions.eq("lifeCycle", qdto.getLifeCycle()));
		}
		if (qdto.getType() != null) {
			deta.add(Restrictions.eq("type", qdto.getType()));
		}
		deta.setProjection(Projections.rowCount());
		// The row count comes back as a Long and is narrowed to an int.
		return ((Number) deta.getExecutableCriteria(getSession()).uniqueResult()).intValue();
	}
}
