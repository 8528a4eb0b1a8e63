/*
 * Hibernate criteria queries over the CI entity, each run on the session from the base DAO.
 * findPager turns each filled field of a CIQueryDTO into a restriction, with a join alias for
 * related lookups. It then adds optional ordering and pages through the base class's
 * findPageByCriteria. findPageConfigureItemByUser first narrows the category filter to the
 * categories granted to the user's roles, then delegates to findPager. The remaining methods count
 * or list CIs by software, keyword, ids or company name.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.common.security.service.IUserInfoService;
import com.lantavio.common.util.StringUtils;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.entity.CI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName: CIDAO. <br/>
 */
public class CIDAO extends BaseDAOImplHibernate<CI>
		implements
			ICIDAO {

	@Autowired
	private IUserInfoService userInfoService;

	@Transactional
	public PageDTO findPager(CIQueryDTO ciQueryDTO, int start, int limit,
			String sidx, String sord) {
		DetachedCriteria deta = DetachedCriteria.forClass(CI.class);
		// Keeps the category's children collection out of the fetch for the CIs loaded here.
		deta.setFetchMode("category.children", FetchMode.LAZY);
		if (ciQueryDTO != null) {
			if (ciQueryDTO.getCategoryNos() != null
					&& ciQueryDTO.getCategoryNos().length > 0) {
				deta.createAlias("category", "ctg").add(Restrictions.in("ctg.cno", ciQueryDTO.getCategoryNos()));
			}
			// Both null and 0 mean "no filter" for these lookup ids; a set id is matched against
			// the joined entity's dcode.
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
			if (StringUtils.hasText(ciQueryDTO.getCiname())) {
				// ANYWHERE matching is a substring match, so "srv" finds "web-srv-01".
				deta.add(Restrictions.like("ciname", ciQueryDTO.getCiname(),
						MatchMode.ANYWHERE));
			}
			// Only null is checked here, so an empty cino becomes a match-anything pattern that
			// still skips rows whose cino is null.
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
				// Unlike the other text fields, userName must match exactly.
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
			// The ordering sits inside the null check, so a null ciQueryDTO gives an unsorted page
			// even when sidx and sord are set.
			if (sord != null && !sord.equals("") && sidx != null
					&& !sidx.equals("")) {
				// The comparison is case-sensitive, so only "desc" sorts descending; "DESC" or
				// "asc" sorts ascending.
				if ("desc".equals(sord)) {
					deta.addOrder(Order.desc(sidx));
				} else {
					deta.addOrder(Order.asc(sidx));
				}
			}
		}
		return super.findPageByCriteria(deta, start, limit);
	}

	/**
	 * Counts the CIs that have the software installed.
	 */
	public Integer softwareLicenseUseCount(String softwareId) {
		DetachedCriteria deta = DetachedCriteria.forClass(CI.class);
		// A non-numeric softwareId throws NumberFormatException before any query runs.
		deta.createAlias("ciSoftwares", "sw").add(
				Restrictions.eq("sw.softwareId", Long.valueOf(softwareId)));
		// Counting distinct ciId counts a CI once even when it has two ciSoftwares rows for the
		// same software.
		deta.setProjection(Projections.countDistinct("ciId"));
		return ((Number) deta.getExecutableCriteria(getSession()).uniqueResult()).intValue();
	}

	/**
	 * CIs whose name or number contains kw, within the category numbered ciType when one is given.
	 */
	@SuppressWarnings("unchecked")
	public List<CI> findConfigureItemAutoComplete(String kw, String ciType) {
		DetachedCriteria deta = DetachedCriteria.forClass(CI.class);
		// With no keyword, every CI is returned, limited to the category only when ciType is
		// given.
		if (StringUtils.hasText(kw)) {
			deta.add(Restrictions.or(Restrictions.like("ciname", kw, MatchMode.ANYWHERE),
					Restrictions.like("cino", kw, MatchMode.ANYWHERE)));
		}
		if (StringUtils.hasText(ciType)) {
			deta.createAlias("category", "ctg").add(
					Restrictions.eq("ctg.cno", Long.valueOf(ciType)));
		}
		return deta.getExecutableCriteria(getSession()).list();
	}

	/**
	 * findPager's page within the categories the user's roles hold (and the query's categories,
	 * when it names some); none left gives an empty page.
	 */
	public PageDTO findPageConfigureItemByUser(UserDTO userDto, int start,
			int limit, String sort, String dir, CIQueryDTO queryDto) {
		// Copied into an ArrayList because the fixed-size list from Arrays.asList cannot run
		// retainAll.
		List<Long> categoryNos = new ArrayList<Long>(Arrays.asList(userInfoService
				.findResByLoginName(userDto.getLoginName(), "CONFIGUREITEMCATEGORY_RES")));
		// A null query gets a fresh DTO so the permitted categories can still be set on it.
		if (queryDto == null) {
			queryDto = new CIQueryDTO();
		} else if (queryDto.getCategoryNos() != null && queryDto.getCategoryNos().length > 0) {
			// Intersects the role categories with the requested ones: role {1,2,3} and query {2,5}
			// leave {2}.
			categoryNos.retainAll(Arrays.asList(queryDto.getCategoryNos()));
		}
		// Returns early because findPager ignores an empty category array and would then return
		// CIs from every category.
		if (categoryNos.isEmpty()) {
			PageDTO page = new PageDTO();
			page.setData(new ArrayList<CI>());
			return page;
		}
		// Overwrites the caller's categoryNos on the passed DTO with the narrowed set.
		queryDto.setCategoryNos(categoryNos.toArray(new Long[categoryNos.size()]));
		return findPager(queryDto, start, limit, sort, dir);
	}

	@SuppressWarnings("unchecked")
	public List<CI> findByIds(Long[] keys) {
		// The cast to Object[] selects the array overload of Restrictions.in.
		return DetachedCriteria.forClass(CI.class).add(Restrictions.in("ciId", (Object[]) keys))
				.getExecutableCriteria(getSession()).list();
	}

	@SuppressWarnings("unchecked")
	public List<CI> findAllByCompanyName(String createCompany) {
		// Company name must match exactly; a null name yields an "is null"-style restriction
		// depending on Hibernate's eq handling.
		return DetachedCriteria.forClass(CI.class).add(Restrictions.eq("companyName", createCompany))
				.getExecutableCriteria(getSession()).list();
	}
}
