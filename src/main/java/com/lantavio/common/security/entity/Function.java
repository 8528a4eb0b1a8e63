package com.lantavio.common.security.entity;

import javax.persistence.Entity;

/**
 * A function: a resource that groups operations.
 */
@Entity
public class Function extends Resource {
}
