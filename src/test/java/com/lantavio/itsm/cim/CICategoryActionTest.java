/*
 * Drives the CI category actions through ActionTestCase's json helper: tree, save, remove, update,
 * change parent, copy and find by id. Each test first builds its own categories under the tree
 * root with save. It then calls one action URI, passing configurationItemsDto parameters. Finally
 * it checks the JSON text or the stored rows through the service and DAOs. Among these rows is the
 * operation whose resCode is CONFIGUREITEMCATEGORY_RES followed by the category number.
 */
package com.lantavio.itsm.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.itsm.ActionTestCase;
import com.lantavio.itsm.cim.action.CICategoryAction;
import com.lantavio.itsm.cim.dao.ICICategoryDAO;
import com.lantavio.itsm.cim.service.ICICategoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CICategoryActionTest extends ActionTestCase<CICategoryAction> {

	@Autowired
	private ICICategoryService cicategoryService;

	@Autowired
	private ICICategoryDAO cicategoryDAO;

	@Autowired
	private IOperationDAO operationDAO;

	/**
	 * Returns the number of the root category, taken from the cno attribute of the full CICategory
	 * tree. It is read again at each call rather than kept.
	 */
	private Long root() {
		return Long.valueOf(cicategoryService.findCICategoryTree("CICategory", true, null, true).getAttr().get("cno"));
	}

	/**
	 * Saves a category under parentNo and returns the number that saveCICategory writes back into
	 * the DTO.
	 */
	private Long save(String cname, Long parentNo) {
		CategoryDTO dto = new CategoryDTO();
		dto.setCname(cname);
		dto.setParentNo(parentNo);
		cicategoryService.saveCICategory(dto);
		return dto.getCno();
	}

	@Test
	public void treeShowsTheRootCategoryAndItsChildren() throws Exception {
		save("Printers", root());
		String json = json("/ciCategory_getConfigurationCategoryTree.action");
		// The answer must be a tree object whose root node is labelled "CI Category"; the child
		// saved just before must appear inside it.
		assertTrue(json, json.startsWith("{\"attr\":{") && json.contains("\"data\":\"CI Category\""));
		assertTrue(json, json.contains("\"data\":\"Printers\""));
	}

	@Test
	public void saveAnswersTheNewNumber() throws Exception {
		String json = json("/ciCategory_save.action", "configurationItemsDto.cname", "Routers",
				"configurationItemsDto.parentNo", root().toString());
		// The greedy leading .* makes the capture the digits after the last "cno": in the text.
		// For example, {"cno":42,"cname":"Routers"} becomes 42. If nothing matches, replaceAll
		// returns the whole text and valueOf throws.
		Long cno = Long.valueOf(json.replaceAll(".*\"cno\":(\\d+).*", "$1"));
		assertEquals("Routers", cicategoryDAO.findById(cno).getCname());
		assertEquals(root(), cicategoryDAO.findById(cno).getParent().getCno());
		// Saving through the action must also create the matching operation resource.
		assertTrue(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES" + cno) != null);
	}

	@Test
	public void removeTakesTheSubtreeAndTheOperation() throws Exception {
		Long parent = save("Racks", root());
		Long child = save("Rack A", parent);
		// Only the parent is named, yet the asserts require its child and the parent's operation
		// to go as well.
		json("/ciCategory_remove.action", "configurationItemsDto.cno", parent.toString());
		assertNull(cicategoryDAO.findById(parent));
		assertNull(cicategoryDAO.findById(child));
		assertNull(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES" + parent));
	}

	@Test
	public void updateRenamesTheCategoryAndItsOperation() throws Exception {
		Long cno = save("Switchs", root());
		json("/ciCategory_update.action", "configurationItemsDto.cno", cno.toString(),
				"configurationItemsDto.cname", "Switches");
		assertEquals("Switches", cicategoryDAO.findById(cno).getCname());
		// Renaming must carry over to the operation's resName, not only to the category.
		assertEquals("Switches", operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES" + cno).getResName());
	}

	@Test
	public void changeParentMovesTheCategory() throws Exception {
		Long a = save("Storage", root());
		Long b = save("Disks", root());
		json("/ciCategory_changeParent.action", "configurationItemsDto.cno", b.toString(),
				"configurationItemsDto.parentNo", a.toString());
		assertEquals(a, cicategoryDAO.findById(b).getParent().getCno());
	}

	@Test
	public void copyCopiesTheSubtree() throws Exception {
		Long a = save("Phones", root());
		// The inner save runs first, building Phones, then IP phones under it, then Desk phones
		// under that.
		save("Desk phones", save("IP phones", a));
		Long target = save("Telecom", root());
		json("/ciCategory_copyCICategory.action", "configurationItemsDto.cno", a.toString(),
				"configurationItemsDto.parentNo", target.toString());
		List<String> names = new ArrayList<String>();
		for (CategoryDTO dto : cicategoryService.findSubCategorys(target)) {
			names.add(dto.getCname());
		}
		// The copy must bring the whole subtree under Telecom, listed from the top down: the
		// copied node first, then its child, then its grandchild.
		assertEquals(Arrays.asList("Phones", "IP phones", "Desk phones"), names);
	}

	@Test
	public void findByIdAnswersTheCategoryWithItsParentNumber() throws Exception {
		Long cno = save("Scanners", root());
		save("Flatbed", cno);
		String json = json("/ciCategory_findCICategoryById.action", "categoryNo", cno.toString());
		// The JSON must carry the parent as a bare number and also include the child Flatbed.
		assertTrue(json, json.contains("\"cname\":\"Scanners\"") && json.contains("\"parentNo\":" + root()));
		assertTrue(json, json.contains("\"cname\":\"Flatbed\""));
	}
}
