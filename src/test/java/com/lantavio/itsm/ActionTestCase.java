package com.lantavio.itsm;

import org.apache.struts2.junit.StrutsSpringJUnit4TestCase;
import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate5.support.OpenSessionInViewInterceptor;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * Runs actions through struts.xml and the Spring configuration, with the session kept open
 * until the JSON result is written, as web.xml's OpenSessionInViewFilter does.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ActionTestCase<T> extends StrutsSpringJUnit4TestCase<T> {

	@Autowired
	protected SessionFactory sessionFactory;

	/**
	 * The JSON answer of the action at uri to the parameters given as name, value pairs.
	 */
	protected String json(String uri, String... params) throws Exception {
		// The mock request lives for the whole test, so earlier parameters must be cleared or they
		// reach the next action.
		request.removeAllParameters();
		// A fresh response, so the text of an earlier call is not prefixed to this one.
		response = new MockHttpServletResponse();
		// Parameters come in name, value pairs; an odd count fails on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		OpenSessionInViewInterceptor osiv = new OpenSessionInViewInterceptor();
		osiv.setSessionFactory(sessionFactory);
		ServletWebRequest webRequest = new ServletWebRequest(request);
		// Binds a session to the thread, so lazy associations still load while the result is
		// serialized to JSON.
		osiv.preHandle(webRequest);
		try {
			return executeAction(uri);
		} finally {
			// Unbinds and closes the session even when the action throws.
			osiv.afterCompletion(webRequest, null);
		}
	}
}
