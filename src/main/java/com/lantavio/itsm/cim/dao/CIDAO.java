package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.util.StringUtils;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.entity.CI;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName: CIDAO. <br/>
 */
public class CIDAO extends BaseDAOImplHibernate<CI>
		implements
			ICIDAO {

	/**
	 * Builds the criteria only from non-empty filters; a null query DTO pages over all CI rows
	 * unsorted.
	 */
	@Transactional
	public PageDTO findPager(CIQueryDTO ciQueryDTO, int start, int limit,
			String sidx, String sord) {
		DetachedCriteria deta = DetachedCriteria.forClass(CI.class);
		// Keeps the category's children lazy so a page of CIs does not pull whole category
		// subtrees.
		deta.setFetchMode("category.children", FetchMode.LAZY);
		if (ciQueryDTO != null) {
			if (ciQueryDTO.getCategoryNos() != null
					&& ciQueryDTO.getCategoryNos().length > 0) {
				// Filters on any of the given category numbers; an empty array adds no category
				// filter at all.
				deta.createAlias("category", "ctg").add(Restrictions.in("ctg.cno", ciQueryDTO.getCategoryNos()));
			}
			// A brand, status, location or provider id of 0 is treated like null and adds no
			// filter.
			if (null != ciQueryDTO.getBrandId()
					&& 0L != ciQueryDTO.getBrandId()) {
				deta.createAlias("brand", "brandId").add(
						Restrictions
								.eq("brandId.dcode", ciQueryDTO.getBrandId()));
			}
			if (null != ciQueryDTO.getStatusId()
					&& 0L != ciQueryDTO.getStatusId()) {
				deta.createAlias("status", "statusId").add(
						Restrictions.eq("statusId.dcode",
								ciQueryDTO.getStatusId()));
			}
			if (null != ciQueryDTO.getLocId()
					&& 0L != ciQueryDTO.getLocId()) {
				deta.createAlias("loc", "locId").add(
						Restrictions.eq("locId.dcode", ciQueryDTO.getLocId()));
			}
			if (null != ciQueryDTO.getProviderId()
					&& 0L != ciQueryDTO.getProviderId()) {
				deta.createAlias("provider", "pro").add(
						Restrictions.eq("pro.dcode", ciQueryDTO.getProviderId()));
			}
			// Text fields match as substrings, while userName below must match exactly.
			if (StringUtils.hasText(ciQueryDTO.getCiname())) {
				deta.add(Restrictions.like("ciname", ciQueryDTO.getCiname(),
						MatchMode.ANYWHERE));
			}
			// Unlike the other text filters, only null skips this one, so an empty cino still adds
			// a like condition.
			if (null != ciQueryDTO.getCino()) {
				deta.add(Restrictions.like("cino", ciQueryDTO.getCino(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getModel()
					&& StringUtils.hasText(ciQueryDTO.getModel())) {
				deta.add(Restrictions.like("model", ciQueryDTO.getModel(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getOwner()
					&& StringUtils.hasText(ciQueryDTO.getOwner())) {
				deta.add(Restrictions.like("owner", ciQueryDTO.getOwner(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getPoNo()
					&& StringUtils.hasText(ciQueryDTO.getPoNo())) {
				deta.add(Restrictions.like("poNo", ciQueryDTO.getPoNo(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getSerialNumber()
					&& StringUtils.hasText(ciQueryDTO.getSerialNumber())) {
				deta.add(Restrictions.like("serialNumber", ciQueryDTO.getSerialNumber(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getBarcode()
					&& StringUtils.hasText(ciQueryDTO.getBarcode())) {
				deta.add(Restrictions.like("barcode", ciQueryDTO.getBarcode(),
						MatchMode.ANYWHERE));
			}
			if (null != ciQueryDTO.getUserName()
					&& StringUtils.hasText(ciQueryDTO.getUserName())) {
				deta.add(Restrictions.eq("userName", ciQueryDTO.getUserName()));
			}
			if (null != ciQueryDTO.getArrivalDate()
					&& StringUtils.hasText(ciQueryDTO.getArrivalDate()
							.toString())) {
				deta.add(Restrictions.eq("arrivalDate",
						ciQueryDTO.getArrivalDate()));
			}
			if (null != ciQueryDTO.getBuyDate()
					&& StringUtils.hasText(ciQueryDTO.getBuyDate().toString())) {
				deta.add(Restrictions.eq("buyDate", ciQueryDTO.getBuyDate()));
			}
			if (null != ciQueryDTO.getCiId()
					&& StringUtils.hasText(ciQueryDTO.getCiId().toString())) {
				deta.add(Restrictions.eq("ciId", ciQueryDTO.getCiId()));
			}
			if (null != ciQueryDTO.getLifeCycle()
					&& StringUtils
							.hasText(ciQueryDTO.getLifeCycle().toString())) {
				deta.add(Restrictions.eq("lifeCycle", ciQueryDTO.getLifeCycle()));
			}
			if (null != ciQueryDTO.getWarningDate()
					&& StringUtils.hasText(ciQueryDTO.getWarningDate()
							.toString())) {
				deta.add(Restrictions.eq("warningDate",
						ciQueryDTO.getWarningDate()));
			}
			if (null != ciQueryDTO.getWarranty()
					&& StringUtils
							.hasText(ciQueryDTO.getWarranty().toString())) {
				deta.add(Restrictions.eq("warranty", ciQueryDTO.getWarranty()));
			}
			// Sorts only when both column and direction are given; any direction other than "desc"
			// sorts ascending.
			if (sord != null && !sord.equals("") && sidx != null
					&& !sidx.equals("")) {
				if ("desc".equals(sord)) {
					deta.addOrder(Order.desc(sidx));
				} else {
					deta.addOrder(Order.asc(sidx));
				}
			}
		}
		return super.findPageByCriteria(deta, start, limit);
	}

}
