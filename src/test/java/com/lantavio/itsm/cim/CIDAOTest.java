/*
 * Checks the CI DAO queries against a fixed set of three CIs. saveCIs builds them before each
 * test: two switches in the Network category, and one router in Routing with no brand, another
 * company and no software. Because the class is transactional, each test's rows are rolled back
 * afterwards. Each test then runs one query family and compares CI names in the order returned:
 * paging, auto-complete, role-restricted pages, lookup by ids and company, and software use count.
 */
package com.lantavio.itsm.cim;

import static org.junit.Assert.assertEquals;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.itsm.cim.dao.ICICategoryDAO;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.cim.entity.CiSoftware;
import com.lantavio.itsm.cim.service.ICICategoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each test's CIs are rolled back with its transaction.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class CIDAOTest {

	@Autowired
	private ICIDAO ciDAO;

	@Autowired
	private ICICategoryDAO cicategoryDAO;

	@Autowired
	private ICICategoryService cicategoryService;

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * These are fresh unsaved instances for each test instance. saveCIs persists them, so the CIs
	 * can refer to them and the queries can use their generated ids.
	 */
	private DataDictionaryItems cisco = new DataDictionaryItems();
	private CiSoftware office = new CiSoftware();
	private Long network;
	private CI core, router;

	/**
	 * Builds and saves a CI with the shared brand, company and software under the given category
	 * number.
	 */
	private CI ci(String cino, String ciname, Long category) {
		CI ci = new CI();
		ci.setCino(cino);
		ci.setCiname(ciname);
		ci.setBrand(cisco);
		ci.setCompanyName("Lantavio");
		ci.setCategory(cicategoryDAO.findById(category));
		// The list is a mutable copy because router's list is cleared later; the fixed-size
		// Arrays.asList list would throw on clear.
		ci.setCiSoftwares(new ArrayList<CiSoftware>(Arrays.asList(office)));
		ciDAO.save(ci);
		return ci;
	}

	/**
	 * Saves a new category directly under the CICategory root and returns its number.
	 */
	private Long category(String cname) {
		CategoryDTO dto = new CategoryDTO();
		dto.setCname(cname);
		dto.setParentNo(cicategoryDAO.findConfigureItemTree("CICategory").getCno());
		cicategoryService.saveCICategory(dto);
		return dto.getCno();
	}

	@Before
	public void saveCIs() {
		// The brand and software are saved first, so the CIs made below refer to persistent rows.
		sessionFactory.getCurrentSession().save(cisco);
		sessionFactory.getCurrentSession().save(office);
		network = category("Network");
		core = ci("SW-1", "Core switch", network);
		ci("SW-2", "Edge switch", network);
		router = ci("RT-1", "Edge router", category("Routing"));
		// Router is managed after save, so these changes go to the database when the session
		// flushes. The queries then see a router with no brand, company Other and no software.
		router.setBrand(null);
		router.setCompanyName("Other");
		router.getCiSoftwares().clear();
	}

	private static List<String> names(List<?> cis) {
		List<String> names = new ArrayList<String>();
		for (Object ci : cis) {
			names.add(((CI) ci).getCiname());
		}
		return names;
	}

	@Test
	public void findPagerFiltersSortsAndPages() {
		CIQueryDTO query = new CIQueryDTO();
		query.setCiname("switch");
		query.setBrandId(cisco.getDcode());
		// The query asks for switch names with the Cisco brand, page 0 with size 1, sorted by name
		// descending. Two CIs match, and "Edge switch" comes before "Core switch", so page 0 holds
		// Edge switch and page 1 holds Core switch.
		PageDTO page = ciDAO.findPager(query, 0, 1, "ciname", "desc");
		assertEquals(2, page.getTotalSize());
		assertEquals(Arrays.asList("Edge switch"), names(page.getData()));
		assertEquals(Arrays.asList("Core switch"), names(ciDAO.findPager(query, 1, 1, "ciname", "desc").getData()));
	}

	@Test
	public void autoCompleteMatchesNameOrNumberWithinTheCategory() {
		// A null or empty category means no category limit. Edge then matches both an edge switch
		// and the router, while the Network number leaves only the switch.
		assertEquals(Arrays.asList("Edge router"), names(ciDAO.findConfigureItemAutoComplete("RT", null)));
		assertEquals(Arrays.asList("Edge switch", "Edge router"), names(ciDAO.findConfigureItemAutoComplete("Edge", "")));
		assertEquals(Arrays.asList("Edge switch"), names(ciDAO.findConfigureItemAutoComplete("Edge", network.toString())));
	}

	@Test
	public void userPageHoldsTheCategoriesOfItsRoles() {
		UserDTO admin = new UserDTO();
		admin.setLoginName("admin");
		// This removes Network from admin's roles. Afterwards admin's page holds only the router
		// in Routing, and a query limited to Network yields nothing.
		cicategoryService.refreshRole("CONFIGUREITEMCATEGORY_RES" + network);
		PageDTO page = ciDAO.findPageConfigureItemByUser(admin, 0, 10, null, null, null);
		assertEquals(Arrays.asList("Edge router"), names(page.getData()));
		CIQueryDTO query = new CIQueryDTO();
		query.setCategoryNos(new Long[] { network });
		assertEquals(0, ciDAO.findPageConfigureItemByUser(admin, 0, 10, null, null, query).getData().size());
		UserDTO nobody = new UserDTO();
		nobody.setLoginName("nobody");
		assertEquals(0, ciDAO.findPageConfigureItemByUser(nobody, 0, 10, null, null, new CIQueryDTO()).getData().size());
	}

	@Test
	public void findsByIdsAndByCompany() {
		// Results are expected in id order of the saved CIs. The router is absent from the company
		// list because its company was changed to Other.
		assertEquals(Arrays.asList("Core switch", "Edge router"), names(ciDAO.findByIds(new Long[] { core.getCiId(), router.getCiId() })));
		assertEquals(Arrays.asList("Core switch", "Edge switch"), names(ciDAO.findAllByCompanyName("Lantavio")));
	}

	@Test
	public void countsTheCIsThatUseASoftware() {
		// The use count is expected to be 2: both switches list office, and the router's list was
		// cleared.
		assertEquals(Integer.valueOf(2), ciDAO.softwareLicenseUseCount(office.getSoftwareId().toString()));
	}
}
