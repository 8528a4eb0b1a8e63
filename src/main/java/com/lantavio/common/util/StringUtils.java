package com.lantavio.common.util;

/**
 * String helpers; hasText and the others come from Spring's StringUtils.
 */
public abstract class StringUtils extends org.springframework.util.StringUtils {
}
