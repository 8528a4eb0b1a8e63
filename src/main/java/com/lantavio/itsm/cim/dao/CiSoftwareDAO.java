/*
 * Builds a Hibernate criteria query over CiSoftware from an optional query DTO and returns one
 * page of results. Text fields become substring matches, and type, category and provider ids
 * become equality checks on joined associations. An optional sort is added last, then the
 * inherited page finder runs the query with the start and limit.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.util.StringUtils;
import com.lantavio.itsm.cim.dto.CiSoftwareQueryDTO;
import com.lantavio.itsm.cim.entity.CiSoftware;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
* @ClassName: CiSoftwareDAO
* @Description: 软件信息管理
*/
public class CiSoftwareDAO extends BaseDAOImplHibernate<CiSoftware>
		implements ICiSoftwareDAO {

	@Override
	public PageDTO findSoftwarePager(CiSoftwareQueryDTO qdto) {
		// These defaults of offset 0 and page size 10 apply only when no DTO is given; otherwise
		// the DTO's values replace them.
		Integer start = 0;
		Integer limit = 10;
		DetachedCriteria dc = DetachedCriteria.forClass(CiSoftware.class);
		if (qdto != null) {
			start = qdto.getStart();
			limit = qdto.getLimit();
			// 软件名
			if (StringUtils.hasText(qdto.getSoftwareName())) {
				// MatchMode.ANYWHERE wraps the value as a contains match, so "off" matches
				// "Office".
				dc.add(Restrictions.like("softwareName",
						qdto.getSoftwareName(), MatchMode.ANYWHERE));
			}
			// 软件版本
			if (StringUtils.hasText(qdto.getSoftwareVersion())) {
				dc.add(Restrictions.like("softwareVersion",
						qdto.getSoftwareVersion(), MatchMode.ANYWHERE));
			}
			// 描述
			if (StringUtils.hasText(qdto.getDescription())) {
				dc.add(Restrictions.like("description", qdto.getDescription(),
						MatchMode.ANYWHERE));
			}
			// 软件类型
			if (qdto.getSoftwareTypeId() != null) {
				// Each association gets its own alias, so all three filters can be combined in a
				// single query.
				dc.createAlias("softwareType", "st").add(
						Restrictions.eq("st.dcode", qdto.getSoftwareTypeId()));
			}
			// 软件分类
			if (qdto.getSoftwareCategoryId() != null) {
				// Category filters on eventId, while type and provider filter on dcode.
				dc.createAlias("softwareCategory", "sc").add(
						Restrictions.eq("sc.eventId",
								qdto.getSoftwareCategoryId()));
			}
			// 软件供应商
			if (qdto.getSoftwareProviderId() != null) {
				dc.createAlias("softwareProvider", "sp").add(
						Restrictions.eq("sp.dcode",
								qdto.getSoftwareProviderId()));
			}
			// Both the direction and the column must be non-empty, or no ordering is added.
			if (qdto.getSord() != null && !qdto.getSord().equals("")
					&& qdto.getSidx() != null && !qdto.getSidx().equals("")) {
				// Only the exact lowercase "desc" sorts descending, so "DESC" or "asc" both sort
				// ascending.
				if ("desc".equals(qdto.getSord())) {
					// sidx is used directly as an entity property path, so it must name a mapped
					// CiSoftware property.
					dc.addOrder(Order.desc(qdto.getSidx()));
				} else {
					dc.addOrder(Order.asc(qdto.getSidx()));
				}
			}
		}
		return super.findPageByCriteria(dc, start, limit);
	}

}
