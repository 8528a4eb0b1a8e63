/*
 * Checks the CI category service against the Spring context of applicationContext.xml. It covers
 * the tree as a user's roles allow it, removal of a resource from roles, CSV export and import,
 * resynchronisation of operations, and listing of descendants. Categories are made under the tree
 * root with the save helper. Their rights are followed through the operation resCode
 * CONFIGUREITEMCATEGORY_RES plus the category number. Several asserts look up the fixed login
 * names admin and nobody.
 */
package com.lantavio.itsm.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.service.IUserInfoService;
import com.lantavio.itsm.cim.service.ICICategoryService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CICategoryServiceTest {

	@Autowired
	private ICICategoryService cicategoryService;

	@Autowired
	private IOperationDAO operationDAO;

	@Autowired
	private IRoleDAO roleDAO;

	@Autowired
	private IUserInfoService userInfoService;

	private Long save(String cname, Long parentNo) {
		CategoryDTO dto = new CategoryDTO();
		dto.setCname(cname);
		dto.setParentNo(parentNo);
		cicategoryService.saveCICategory(dto);
		return dto.getCno();
	}

	/**
	 * Returns the number of the root category, taken from the cno attribute of the full tree and
	 * read anew at each call.
	 */
	private Long root() {
		return Long.valueOf(cicategoryService.findCICategoryTree("CICategory", true, null, true).getAttr().get("cno"));
	}

	/**
	 * Collects the data labels of the direct children only, in the order the tree DTO lists them;
	 * deeper levels are not visited.
	 */
	private static List<String> names(CategoryTreeViewDTO dto) {
		List<String> names = new ArrayList<String>();
		for (CategoryTreeViewDTO child : dto.getChildren()) {
			names.add(child.getData());
		}
		return names;
	}

	@Test
	public void userTreeShowsOnlyTheCategoriesItsRolesHold() {
		save("Monitors", root());
		// The false flag with a login name limits the tree to categories held by that user's
		// roles. Admin sees the new category, while nobody sees no children at all.
		assertTrue(names(cicategoryService.findCICategoryTree("CICategory", false, "admin", true)).contains("Monitors"));
		assertTrue(names(cicategoryService.findCICategoryTreeDtos("CICategory", false, "admin").get(0)).contains("Monitors"));
		assertEquals(0, cicategoryService.findCICategoryTree("CICategory", false, "nobody", true).getChildren().size());
	}

	@Test
	public void refreshRoleTakesTheResourceFromItsRoles() {
		Long cno = save("Projectors", root());
		// refreshRole on the resource code removes it from its roles. Afterwards, neither admin's
		// resource numbers nor admin's tree still hold the category.
		cicategoryService.refreshRole("CONFIGUREITEMCATEGORY_RES" + cno);
		assertFalse(Arrays.asList(userInfoService.findResByLoginName("admin", "CONFIGUREITEMCATEGORY_RES")).contains(cno));
		assertFalse(names(cicategoryService.findCICategoryTree("CICategory", false, "admin", true)).contains("Projectors"));
	}

	@Test
	public void exportWritesAHeaderAndARowACategory() throws Exception {
		Long cno = save("Tablets", root());
		String csv = new String(cicategoryService.exportCiCategory("CICategory").readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(csv, csv.startsWith("\"ID\",\"CategoryName\",\"Description\",\"Extended Attribution\",\"Parent\",\"CategoryRoot\""));
		// Expected row for a new category: quoted id and name, an unquoted empty description, a
		// quoted empty extended attribution, the quoted root number as parent, then an empty root
		// field and a newline.
		assertTrue(csv, csv.contains("\"" + cno + "\",\"Tablets\",,\"\",\"" + root() + "\",\n"));
	}

	@Test
	public void importReadsTheRowsOfAnExportedFile() throws Exception {
		save("Laptops", root());
		List<String> lines = new ArrayList<String>();
		// Keeps only the header and the Laptops row of the export, so the import file holds
		// exactly one data row.
		for (String line : new String(cicategoryService.exportCiCategory("CICategory").readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			if (line.startsWith("\"ID\"") || line.contains("\"Laptops\"")) {
				lines.add(line);
			}
		}
		File file = File.createTempFile("categories", ".csv");
		file.deleteOnExit();
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		// The summary is expected to count one row in total, inserted as new rather than matched
		// to the existing category.
		assertEquals("Total:1,Insert:1,Update:0,Failure:0", cicategoryService.importCiCategory(file));
		// Since the row is inserted, not updated, the root now has two children named Laptops.
		assertEquals(2, names(cicategoryService.findCICategoryTree("CICategory", true, null, true)).stream().filter("Laptops"::equals).count());
	}

	@Test
	public void syncRestoresAMissingOperation() {
		Long cno = save("Cameras", root());
		// Deletes the operation of the new category directly, leaving the category without it.
		operationDAO.deleteByIds(new Long[] { operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES" + cno).getResNo() });
		cicategoryService.syncCICategory();
		assertNotNull(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES" + cno));
		// The sync must recreate the operation and attach it to exactly one role.
		assertEquals(1, roleDAO.findRolesByResource("CONFIGUREITEMCATEGORY_RES" + cno).size());
	}

	@Test
	public void subCategorysAreEveryDescendant() {
		Long a = save("Servers", root());
		Long b = save("Rack servers", a);
		save("Blade servers", b);
		List<String> names = new ArrayList<String>();
		for (CategoryDTO dto : cicategoryService.findSubCategorys(a)) {
			names.add(dto.getCname());
		}
		// Expects every descendant of a, children before grandchildren, with a itself left out.
		assertEquals(Arrays.asList("Rack servers", "Blade servers"), names);
	}
}
